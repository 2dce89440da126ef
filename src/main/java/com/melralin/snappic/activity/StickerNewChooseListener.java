package com.melralin.snappic.activity;

import android.graphics.Bitmap;

import com.mirino.libstickercollage.stickervertical.VerStickerView;

/**
 * A sticker picked in the sticker bar goes on the picture.
 */
class StickerNewChooseListener implements VerStickerView.OnStickerNewChooseListener {
    final SnapPicMain2Activity activity;

    StickerNewChooseListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerNewChoose(Bitmap sticker) {
        activity.stickerTextView.applyBitmapSticker(sticker);
    }
}
