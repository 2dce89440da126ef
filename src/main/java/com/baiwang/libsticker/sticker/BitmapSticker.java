package com.baiwang.libsticker.sticker;

import org.aurona.lib.stickers.model.Sticker;

/**
 * A sticker cut from a picture, made for a canvas of the given width.
 */
public class BitmapSticker extends Sticker {
    private final int canvasWidth;

    public BitmapSticker(int canvasWidth) {
        this.canvasWidth = canvasWidth;
    }
}
