/*
 * Applies a GPU filter to a bitmap in one of two ways. process creates the filter for a type and
 * renders on the caller's thread. asyncApply renders a given filter on a new background thread and
 * posts the result back to the main thread.
 */
package org.aurona.instafilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.gpu.GPUImage;
import org.aurona.lib.filter.gpu.GPUImageFilterCreator;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.filter.listener.OnPostFilteredListener;

/**
 * Renders filters onto bitmaps.
 */
public class FilterProcessor {

    public static Bitmap process(Context context, Bitmap bitmap, GPUFilterType type) {
        // Blocks the caller until rendering ends and creates a new filter instance on each call.
        return GPUImage.getBitmapWithFilterApplied(bitmap, GPUImageFilterCreator.createFilter(context, type));
    }

    /** Renders off the main thread and hands the result to the listener on the main thread. */
    public static void asyncApply(final Bitmap bitmap, final GPUImageFilter filter, final OnPostFilteredListener listener) {
        // The handler is bound to the main looper, so the listener runs on the UI thread whichever
        // thread called asyncApply.
        final Handler main = new Handler(Looper.getMainLooper());
        // Each call starts its own thread, so several calls render in parallel and their results
        // can arrive in any order.
        new Thread(() -> {
            final Bitmap result = GPUImage.getBitmapWithFilterApplied(bitmap, filter);
            main.post(() -> listener.postFiltered(result));
        }).start();
    }
}
