// Stand-in for the app's REST server (not part of the app): wallet endpoints (to come).
package server;

final class WalletRoutes {

    private WalletRoutes() {
    }

    static void install(RyServer srv) {
    }
}
