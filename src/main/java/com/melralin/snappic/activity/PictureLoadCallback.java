package com.melralin.snappic.activity;

import android.graphics.Bitmap;

import org.aurona.lib.resource.AsyncBitmapCallback;

/**
 * The opened picture is loaded: it becomes the picture being edited.
 */
class PictureLoadCallback implements AsyncBitmapCallback {
    final SnapPicMain2Activity activity;

    PictureLoadCallback(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        activity.onBitmapReady(bitmap);
    }
}
