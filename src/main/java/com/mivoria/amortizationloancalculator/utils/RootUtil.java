package com.mivoria.amortizationloancalculator.utils;

import android.os.Build;

import java.io.File;

/**
 * Looks for common signs of a rooted device: a build signed with test keys, or an su binary in
 * one of the usual system paths.
 */
public class RootUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/su/bin/su",
            "/system/sd/xbin/su",
            "/data/local/xbin/su",
            "/data/local/bin/su",
            "/system/bin/failsafe/su",
            "/data/local/su"
    };

    public static boolean isDeviceRooted() {
        return hasTestKeys() || hasSuBinary();
    }

    private static boolean hasTestKeys() {
        String tags = Build.TAGS;
        return tags != null && tags.contains("test-keys");
    }

    private static boolean hasSuBinary() {
        for (String path : SU_PATHS) {
            if (new File(path).exists())
                return true;
        }
        return false;
    }
}
