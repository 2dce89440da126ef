/*
 * Relays crop bar outcomes to SnapPicMain2Activity. A result bitmap is applied first. After both a
 * result and a cancel, the sub scroll bar is switched back with true.
 */
package com.melralin.snappic.activity;

import android.graphics.Bitmap;

import com.melralin.snappic.widget.CropBar;

class CropBarListener implements CropBar.OnCropBarListener {

    final SnapPicMain2Activity activity;

    CropBarListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Bitmap bp) {
        activity.applyResultBitmap(bp);
        activity.switchSubScrollBar(true);
    }

    @Override
    public void onCancel() {
        activity.switchSubScrollBar(true);
    }
}
