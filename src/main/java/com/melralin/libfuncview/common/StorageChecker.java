/*
 * Reports whether external storage is mounted and has more than 50 MB free. Because of the &&
 * short-circuit, StatFs is queried only when storage is mounted.
 */
package com.melralin.libfuncview.common;

import android.os.Environment;
import android.os.StatFs;

public class StorageChecker {
    public static boolean isStorageAvailable() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                && getAvailableMegabytes() > 50;
    }

    private static long getAvailableMegabytes() {
        StatFs stats = new StatFs(Environment.getExternalStorageDirectory().getPath());
        // The cast to long happens before the multiply, so block size times available blocks
        // cannot overflow int.
        return (long) stats.getBlockSize() * stats.getAvailableBlocks() / 1024 / 1024;
    }
}
