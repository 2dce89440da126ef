package org.aurona.lib.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.aurona.lib.resource.AsyncBitmapCallback;

/**
 * Decodes a picture off the main thread and hands it to the callback on the main thread (null
 * when it can't be read).
 */
public class AsyncBitmapLoader {

    public static void load(final Context context, final Uri uri, final int maxSize, final AsyncBitmapCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final Bitmap bitmap = uri == null ? null : BitmapUtil.load(context, uri, maxSize);
            main.post(() -> callback.onBitmapLoaded(bitmap));
        }).start();
    }
}
