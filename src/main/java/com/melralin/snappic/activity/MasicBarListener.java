/*
 * Relays the mosaic bar's buttons to the activity. Confirm hands the mosaic result to
 * applyResultBitmap. Both confirm and cancel call switchSubScrollBar(true).
 */
package com.melralin.snappic.activity;

import android.graphics.Bitmap;

import com.melralin.libfuncview.masicview.MasicBarView;

/**
 * The mosaic's result becomes the picture; cancel leaves it.
 */
class MasicBarListener implements MasicBarView.OnMasicBarViewClickListener {
    final SnapPicMain2Activity activity;

    MasicBarListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onMasicConfirm(Bitmap bitmap) {
        activity.applyResultBitmap(bitmap);
        activity.switchSubScrollBar(true);
    }

    @Override
    public void onMasicCancel() {
        // Cancel skips applyResultBitmap, so the picture stays as it was.
        activity.switchSubScrollBar(true);
    }
}
