/*
 * A process-wide, synchronized map from key to bitmap; saving under a key already in use replaces
 * the old bitmap.
 */
package org.aurona.lib.io;

import android.graphics.Bitmap;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Bitmaps handed from one screen to the next under a key.
 */
public class BitmapIoCache {

    private static final Map<String, Bitmap> bitmaps = new HashMap<>();

    public static synchronized void save(String key, Bitmap bitmap) throws IOException {
        // Null or recycled bitmaps are refused with an IOException; getBitmap gives null for a key
        // never saved.
        if (bitmap == null || bitmap.isRecycled()) {
            throw new IOException("no bitmap to keep under " + key);
        }
        bitmaps.put(key, bitmap);
    }

    public static synchronized Bitmap getBitmap(String key) {
        return bitmaps.get(key);
    }
}
