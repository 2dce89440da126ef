/*
 * Draws a finished bitmap onto a given canvas at the origin with the given paint, then recycles
 * it. A null bitmap, such as the one SquareLayerDrawer sends when loading fails, is ignored.
 */
package com.melralin.libsquare.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

class CanvasDrawListener implements SquareView.OnBitmapReadyListener
{
    final SquareView view;
    final Canvas canvas;
    final Paint paint;

    CanvasDrawListener(final SquareView view, final Canvas canvas, final Paint paint) {
        this.view = view;
        this.canvas = canvas;
        this.paint = paint;
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        this.canvas.drawBitmap(bitmap, 0.0f, 0.0f, this.paint);
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
