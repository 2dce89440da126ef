/*
 * Picks a maximum image size in pixels from the device's per-app memory class. Below SDK 14, a
 * level name ("high", "middle" or "lower") together with a three-way memory tier selects a fixed
 * size from a table. From SDK 14 on, the size comes from a formula on the memory class, capped at
 * 2000. getSdkVersion parses the SDK string and falls back to 0, which sends the device down the
 * table path.
 */
package com.melralin.snappic.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class MemoryClassHelper {
    public static int lowMemory = 1;
    public static int midMemory = 2;
    public static int highMemory = 3;

    /**
     * A memory class of 64 or more yields midMemory, 33 to 63 yields highMemory, and 32 or less
     * yields lowMemory.
     */
    private static int getMemoryLevel(Context mContext) {
        int ret = lowMemory;
        ActivityManager am = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        if (am.getMemoryClass() >= 64) {
            ret = midMemory;
        } else if (am.getMemoryClass() > 32 && am.getMemoryClass() < 64) {
            ret = highMemory;
        } else if (am.getMemoryClass() <= 32) {
            ret = lowMemory;
        }
        return ret;
    }

    public static int getImageSizeLimit(Context mContext, String levelType) {
        int sdkversion = getSdkVersion();

        // In this path, any level name other than the three exact, case-sensitive strings returns
        // 960.
        if (sdkversion < 14) {
            if (levelType.equals("high")) {
                if (getMemoryLevel(mContext) == lowMemory) {
                    return 800;
                } else if (getMemoryLevel(mContext) == midMemory) {
                    return 1280;
                } else {
                    return 960;
                }
            } else if (levelType.equals("middle")) {
                if (getMemoryLevel(mContext) == lowMemory) {
                    return 600;
                } else if (getMemoryLevel(mContext) == midMemory) {
                    return 960;
                } else {
                    return 800;
                }
            } else if (levelType.equals("lower")) {
                if (getMemoryLevel(mContext) == lowMemory) {
                    return 480;
                } else if (getMemoryLevel(mContext) == midMemory) {
                    return 720;
                } else {
                    return 612;
                }
            } else {
                return 960;
            }
        }
        int max = 800;
        // Reached only at SDK 14 or higher, because lower versions returned above.
        if (sdkversion >= 14) {
            ActivityManager am = (ActivityManager) mContext
                    .getSystemService(Context.ACTIVITY_SERVICE);

            int memoryclass = am.getMemoryClass();
            // A memory class of 48 or less keeps the 800 default.
            if (memoryclass <= 48) {
                return max;
            }

            // Worked example: a memory class of 128 gives 128 * 0.036 = 4.608, then 4.608 / 6 *
            // 1000000 = 768000, whose square root truncates to 876. The 2000 cap takes over from a
            // memory class of about 667.
            float imageMemorySize = memoryclass * 0.036f;

            int suggestedImageSize = 0;
            suggestedImageSize = (int) Math.sqrt(imageMemorySize / 6 * 1000000);
            if (suggestedImageSize > 2000) {
                suggestedImageSize = 2000;
            }
            max = suggestedImageSize;
        }

        return max;
    }

    public static int getSdkVersion() {
        int sdkversion = 0;
        try {
            // Build.VERSION.SDK is a string, and a value that fails to parse yields 0.
            sdkversion = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            sdkversion = 0;
        }
        return sdkversion;
    }
}
