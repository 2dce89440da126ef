/*
 * Holds the StickerCanvasView passed to setStickerCanvasView and adds stickers to it centred,
 * remembering the last one added. setStickerCanvasView must be called before addTextSticker.
 * getStickerCount returns 0 until a canvas is set.
 */
package org.aurona.instatextview.textview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import org.aurona.lib.stickers.model.Sticker;
import org.aurona.lib.stickers.view.StickerCanvasView;

/**
 * Puts text stickers on the sticker canvas of the photo view.
 */
public class ShowTextStickerView extends FrameLayout {
    protected StickerCanvasView stickerCanvasView;
    protected Sticker currentSticker;

    public ShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStickerCanvasView(StickerCanvasView stickerCanvasView) {
        this.stickerCanvasView = stickerCanvasView;
    }

    /** Adds a sticker centred on the canvas. */
    public void addTextSticker(Sticker sticker) {
        Matrix move = new Matrix();
        // Offset that centres the sticker. A 200 by 64 sticker on a 1080 by 1080 canvas moves to
        // (440, 508).
        move.postTranslate((stickerCanvasView.getWidth() - sticker.getWidth()) / 2f,
                (stickerCanvasView.getHeight() - sticker.getHeight()) / 2f);
        // Only the third of the three matrices carries the translation; the other two are
        // identity.
        stickerCanvasView.addSticker(sticker, new Matrix(), move, new Matrix());
        currentSticker = sticker;
        // The canvas is made visible and redrawn so the new sticker shows at once.
        stickerCanvasView.setVisibility(VISIBLE);
        stickerCanvasView.updateStickers();
    }

    public void release() {
    }

    public int getStickerCount() {
        return stickerCanvasView == null ? 0 : stickerCanvasView.getStickersCount();
    }
}
