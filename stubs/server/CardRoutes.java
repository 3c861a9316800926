// Stand-in for the app's REST server (not part of the app): card endpoints (to come).
package server;

final class CardRoutes {

    private CardRoutes() {
    }

    static void install(RyServer srv) {
    }
}
