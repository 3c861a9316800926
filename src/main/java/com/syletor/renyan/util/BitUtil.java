package com.syletor.renyan.util;

/**
 * Bits of the per-user setting kept by AppPrefs.getUidSetting. The screens pass their own guide
 * masks (512 … 32768) to hasFlag/addFlag; the named bits below are read and set here.
 */
public class BitUtil {

    /** The push client id of this user reached the server. */
    private static final int DEVICE_REGISTERED = 1;
    /** The user switched push messages off. */
    private static final int PUSH_DISABLED = 1 << 1;
    /** The home navigation guide was shown. */
    private static final int GUIDE_SHOWN = 1 << 2;
    /** The user tab was visited once and is open from then on. */
    private static final int USER_TAB_UNLOCKED = 1 << 3;
    /** The follow guide was shown. */
    private static final int FOLLOW_GUIDE_SHOWN = 1 << 4;

    public static boolean hasFlag(int setting, int flag) {
        return (setting & flag) == flag;
    }

    public static int addFlag(int flag, int setting) {
        return setting | flag;
    }

    public static int withFlag(int flag, int setting) {
        return addFlag(flag, setting);
    }

    public static int setBit(int flag, int setting) {
        return addFlag(flag, setting);
    }

    public static boolean isFlagSet(int setting) {
        return hasFlag(setting, DEVICE_REGISTERED);
    }

    public static int withFlag(int setting) {
        return addFlag(DEVICE_REGISTERED, setting);
    }

    public static int toSettingFlags(int setting) {
        return withFlag(setting);
    }

    public static boolean isPushEnabled(int setting) {
        return !hasFlag(setting, PUSH_DISABLED);
    }

    public static int enablePush(int setting) {
        return setting & ~PUSH_DISABLED;
    }

    public static int disablePush(int setting) {
        return addFlag(PUSH_DISABLED, setting);
    }

    public static boolean isGuideShown(int setting) {
        return hasFlag(setting, GUIDE_SHOWN);
    }

    public static int markGuideShown(int setting) {
        return addFlag(GUIDE_SHOWN, setting);
    }

    public static boolean isUserTabUnlocked(int setting) {
        return hasFlag(setting, USER_TAB_UNLOCKED);
    }

    public static int nextUidSetting(int setting) {
        return addFlag(USER_TAB_UNLOCKED, setting);
    }

    public static boolean hasFlag(int setting) {
        return hasFlag(setting, FOLLOW_GUIDE_SHOWN);
    }

    public static int addFlag(int setting) {
        return addFlag(FOLLOW_GUIDE_SHOWN, setting);
    }

    public static boolean isFlagsValid(int setting) {
        return hasFlag(setting);
    }

    public static int getValidFlags(int setting) {
        return addFlag(setting);
    }

    public static boolean isValid(int setting) {
        return hasFlag(setting);
    }

    public static int normalize(int setting) {
        return addFlag(setting);
    }
}
