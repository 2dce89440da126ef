/*
 * Writes a debug-level entry to the Android log under the given tag.
 */
package org.aurona.lib.tools;

import android.util.Log;

public class LogHelper {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
