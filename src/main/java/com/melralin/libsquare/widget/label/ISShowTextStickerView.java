/*
 * Extends ShowTextStickerView to work with the inherited stickerCanvasView. applyBitmapSticker
 * places a bitmap as a new sticker, scaled and offset. release also frees a selected bitmap
 * sticker. refreshLayout resizes and redraws the canvas, and getStickerCount reports what the
 * canvas holds. All sticker state lives in that canvas view and the inherited currentSticker
 * field.
 */
package com.melralin.libsquare.widget.label;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

import org.aurona.instatextview.textview.ShowTextStickerView;
import org.aurona.lib.stickers.model.Sticker;

public class ISShowTextStickerView extends ShowTextStickerView {
    public ISShowTextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * The sticker is scaled so it spans a quarter of this view's width, and it is offset by a
     * sixth of the canvas size. For example, a 1080-wide view and a 540-wide sticker give asp =
     * 270 / 540 = 0.5, and a 1080x1440 canvas gives an offset of 180, 240.
     */
    public void applyBitmapSticker(Bitmap bitmap) {
        Sticker bitmapSticker = new com.baiwang.libsticker.sticker.BitmapSticker(
                this.getWidth());
        bitmapSticker.setBitmap(bitmap);

        float asp = (this.getWidth() / 4.0f) / (bitmapSticker.getWidth());
        Matrix matrix = new Matrix();
        Matrix m_Matrix = new Matrix();
        Matrix c_Matrix_ = new Matrix();
        c_Matrix_.postScale(asp, asp);
        m_Matrix.postTranslate(stickerCanvasView.getWidth() / 6.0f,
                stickerCanvasView.getHeight() / 6.0f);
        // Passes the untouched identity matrix, the offset matrix and the scale matrix, in that
        // order.
        stickerCanvasView.addSticker(bitmapSticker, matrix, m_Matrix,
                c_Matrix_);
        // Makes the canvas visible in case it was hidden, then redraws it and refreshes its
        // sticker list.
        if (stickerCanvasView.getVisibility() != View.VISIBLE) {
            stickerCanvasView.setVisibility(View.VISIBLE);
        }
        stickerCanvasView.invalidate();
        stickerCanvasView.updateStickers();
    }

    @Override
    public void release() {
        super.release();
        // Only a selected BitmapSticker has its bitmap recycled and is removed from the canvas.
        // Any other selected sticker type stays as currentSticker.
        if(currentSticker!=null){
            if(currentSticker instanceof com.baiwang.libsticker.sticker.BitmapSticker){
                Bitmap bitmap = currentSticker.getBitmap();
                if(bitmap!=null&&!bitmap.isRecycled()){
                    bitmap.recycle();
                }
                stickerCanvasView.removeSelectedSticker();
                currentSticker = null;
            }
        }
        System.gc();
    }
    
    public void refreshLayout(){
        stickerCanvasView.resetCanvasSize();
        stickerCanvasView.requestLayout();
        stickerCanvasView.refreshCanvas();
    }
    
    @Override
    public int getStickerCount(){
        // Returns 0 instead of throwing while the canvas view is null.
        if(stickerCanvasView != null){
            return stickerCanvasView.getStickersCount();
        }
        return 0;
    }
}
