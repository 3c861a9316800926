package com.syletor.renyan.util;

/**
 * Switches read by the card detail screens: whether pushed cards show, and whether the unread
 * marker is on when the screen is set up.
 */
public class AppConfig {

    public static boolean pushCardEnabled = false;
    public static boolean hasUnreadMessage = false;
}
