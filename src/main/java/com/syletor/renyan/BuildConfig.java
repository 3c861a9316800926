package com.syletor.renyan;

/**
 * Stands in for the class the Android build generates for the app (the Maven build generates none).
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
