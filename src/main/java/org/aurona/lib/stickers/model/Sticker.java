/*
 * Holds the bitmap of one sticker; its width and height read 0 while no bitmap is set.
 */
package org.aurona.lib.stickers.model;

import android.graphics.Bitmap;

/**
 * A picture placed over a photo.
 */
public class Sticker {
    private Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * A zero size gives the sticker an empty hit box in StickerCanvasView.
     */
    public int getWidth() {
        return bitmap == null ? 0 : bitmap.getWidth();
    }

    public int getHeight() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }
}
