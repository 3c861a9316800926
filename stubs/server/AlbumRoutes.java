// Stand-in for the app's REST server (not part of the app): album endpoints (to come).
package server;

final class AlbumRoutes {

    private AlbumRoutes() {
    }

    static void install(RyServer srv) {
    }
}
