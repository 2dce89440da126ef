/*
 * Relays the colour splash bar to the activity. A finished splash's bitmap goes to
 * applyResultBitmap. Completion and cancel both call switchSubScrollBar(true).
 */
package com.melralin.snappic.activity;

import android.graphics.Bitmap;

import com.melralin.snappic.widget.SplashBar;

/**
 * The colour splash's result becomes the picture; cancel leaves it.
 */
class SplashBarListener implements SplashBar.OnSplashBarListener {
    final SnapPicMain2Activity activity;

    SplashBarListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bitmap bitmap) {
        activity.applyResultBitmap(bitmap);
        activity.switchSubScrollBar(true);
    }

    @Override
    public void onCancel() {
        // Cancel never touches the picture; only the bar switches back.
        activity.switchSubScrollBar(true);
    }
}
