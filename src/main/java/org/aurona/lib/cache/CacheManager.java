/*
 * One process-wide LRU cache of thumbnail bitmaps, reached through getInstance and keyed by a
 * string; clear drops every entry.
 */
package org.aurona.lib.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * The picture grid's thumbnails, kept while the picker is open.
 */
public class CacheManager {
    private static final CacheManager instance = new CacheManager();
    /**
     * The budget is 16 MiB of bitmap bytes: a 256×256 ARGB_8888 thumbnail weighs 262,144 bytes, so
     * about 64 fit before the least used are evicted.
     */
    private final LruCache<String, Bitmap> thumbnails = new LruCache<String, Bitmap>(16 * 1024 * 1024) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public static CacheManager getInstance() {
        return instance;
    }

    public Bitmap get(String key) {
        return thumbnails.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        thumbnails.put(key, bitmap);
    }

    public void clear() {
        thumbnails.evictAll();
    }
}
