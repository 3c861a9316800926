package com.syletor.renyan.views.refreshlayout;

/**
 * Which edge of an HPullRefreshLayout was pulled: LEFT (older items before the first one), RIGHT
 * (newer items after the last one), RIGHT_B_L (a pull at the right edge let go before it reached
 * the refresh distance, so the list springs back to the left).
 */
public enum RefreshDirection {
    LEFT, RIGHT, RIGHT_B_L
}
