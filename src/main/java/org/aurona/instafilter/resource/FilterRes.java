package org.aurona.instafilter.resource;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.AsyncBitmapCallback;
import org.aurona.lib.resource.WBRes;

/**
 * A filter shown in a list.
 */
public class FilterRes extends WBRes {

    /** Loads the icon off the main thread and hands it to the callback on the main thread. */
    public void getAsyncIconBitmap(final AsyncBitmapCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final Bitmap icon = BitmapUtil.getImageFromAssets(context.getResources(), getIconFileName());
            main.post(() -> callback.onBitmapLoaded(icon));
        }).start();
    }
}
