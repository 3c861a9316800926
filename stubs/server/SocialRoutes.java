// Stand-in for the app's REST server (not part of the app): social endpoints (to come).
package server;

final class SocialRoutes {

    private SocialRoutes() {
    }

    static void install(RyServer srv) {
    }
}
