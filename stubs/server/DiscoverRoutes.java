// Stand-in for the app's REST server (not part of the app): discover endpoints (to come).
package server;

final class DiscoverRoutes {

    private DiscoverRoutes() {
    }

    static void install(RyServer srv) {
    }
}
