package com.syletor.renyan.utils;

import com.syletor.renyan.util.BitUtil;

/**
 * Guide flags in the per-user setting bits; the bits are those of util.BitUtil.
 */
public class BitFlags {

    public static boolean isSet(int flags, int mask) {
        return BitUtil.hasFlag(flags, mask);
    }

    public static int set(int mask, int flags) {
        return BitUtil.addFlag(mask, flags);
    }

    public static boolean isFollowGuideShown(int flags) {
        return BitUtil.hasFlag(flags);
    }

    public static int markFollowGuideShown(int flags) {
        return BitUtil.addFlag(flags);
    }
}
