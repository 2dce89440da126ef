/*
 * Runs MediaLoaderService.load once on a new thread with its own context and options, without
 * touching the singleton, and posts the result to the listener on the main thread.
 */
package org.aurona.lib.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The media store reading of MediaLoaderService as a one-off task.
 */
public class MediaLoaderTask {
    private final Context context;
    private final MediaQueryOptions options;
    private OnLoadListener listener;

    public MediaLoaderTask(Context context, MediaQueryOptions options) {
        this.context = context;
        this.options = options;
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final LoadResult result = MediaLoaderService.load(context, options);
            // The listener is read when the result is posted, so it must be set by then.
            main.post(() -> listener.onLoaded(result));
        }).start();
    }
}
