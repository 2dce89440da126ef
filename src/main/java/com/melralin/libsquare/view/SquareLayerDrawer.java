/*
 * Builds the square composite once a shape mask image has loaded. It paints a background into the
 * view's shared square bitmap according to the view's background mode, cuts that background with
 * the loaded mask when a shape is set, and hands the bitmap to the callback. The composed bitmap
 * and its canvas live on the view and are reused across calls. When loading fails, the callback
 * receives null instead.
 */
package com.melralin.libsquare.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.melralin.libsquare.res.ShapeRes;

import org.aurona.lib.resource.WBImageRes;

class SquareLayerDrawer implements WBImageRes.OnImageLoadListener
{
    final SquareView view;
    final SquareView.OnBitmapReadyListener callback;
    final int size;

    SquareLayerDrawer(final SquareView view, final int size, final SquareView.OnBitmapReadyListener callback) {
        this.view = view;
        this.size = size;
        this.callback = callback;
    }

    @Override
    public void onImageLoaded(final Bitmap bitmap) {
        // The bitmap is created only on the first call, so its side length is the size passed at
        // that time.
        if (this.view.composedBitmap == null) {
            this.view.composedBitmap = Bitmap.createBitmap(this.size, this.size, Bitmap.Config.ARGB_8888);
        }
        final Paint paint = new Paint();
        paint.setDither(false);
        paint.setAntiAlias(true);
        if (this.view.squareCanvas == null) {
            this.view.squareCanvas = new Canvas(this.view.composedBitmap);
        }
        this.view.squareCanvas.drawColor(this.view.backgroundColor);
        // Modes 1 to 4 select a solid color, an image resource, a gradient or a stored bitmap,
        // each filling the size x size square. Any other mode center-crops the source image.
        if (this.view.backgroundMode == 1) {
            this.view.squareCanvas.drawColor(this.view.backgroundColor);
        } else if (this.view.backgroundMode == 2) {
            if (this.view.backgroundImageRes != null) {
                final Bitmap localImageBitmap = ((WBImageRes) this.view.backgroundImageRes).getLocalImageBitmap();
                final Bitmap scaled = this.view.scaleToSquare(localImageBitmap, this.size);
                localImageBitmap.recycle();
                this.view.squareCanvas.drawBitmap(scaled, 0.0f, 0.0f, paint);
                scaled.recycle();
            }
        } else if (this.view.backgroundMode == 3) {
            if (this.view.gradientDrawable != null) {
                this.view.gradientDrawable.setBounds(0, 0, this.size, this.size);
                this.view.gradientDrawable.draw(this.view.squareCanvas);
            }
        } else if (this.view.backgroundMode == 4) {
            if (this.view.backgroundBitmap != null) {
                final Bitmap scaledBitmap = Bitmap.createScaledBitmap(this.view.backgroundBitmap, this.size, this.size, false);
                this.view.squareCanvas.drawBitmap(scaledBitmap, 0.0f, 0.0f, paint);
                scaledBitmap.recycle();
            }
        } else {
            // Center-crop the source image to a square
            final int width = this.view.srcBitmap.getWidth();
            final int height = this.view.srcBitmap.getHeight();
            int left = 0;
            int top = 0;
            int right = 0;
            int bottom = 0;
            // Takes the largest centered square. For example, an 800x600 source gives left=100 and
            // the source rect (100,0)-(700,600).
            if (width >= height) {
                left = (width - height) / 2;
                right = left + height;
                top = 0;
                bottom = height;
            } else {
                top = (height - width) / 2;
                bottom = top + width;
                right = width;
                left = 0;
            }
            // The crop rect is mapped onto the whole size x size square, so the cropped part is
            // scaled to fill it.
            this.view.squareCanvas.drawBitmap(this.view.srcBitmap, new Rect(left, top, right, bottom), new Rect(0, 0, this.size, this.size), paint);
        }
        if (this.view.shapeRes != null && bitmap != null) {
            final Bitmap scaledMask = Bitmap.createScaledBitmap(bitmap, this.size, this.size, false);
            // createScaledBitmap can return its input when the size already matches, so the
            // original is freed only when a separate copy was made.
            if (scaledMask != bitmap) {
                bitmap.recycle();
            }
            // XOR clears pixels where both the mask and the background are opaque, which punches
            // the shape out. DST_IN keeps the background only where the mask has alpha.
            if (this.view.shapeRes.getShapeMode() == ShapeRes.ShapeMode.OPAQUE) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.XOR));
            } else {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            }
            this.view.squareCanvas.drawBitmap(scaledMask, 0.0f, 0.0f, paint);
            scaledMask.recycle();
        }
        // The callback receives the view's shared composed bitmap itself, not a copy.
        if (this.callback != null) {
            this.callback.onBitmapReady(this.view.composedBitmap);
        }
    }

    @Override
    public void onImageLoadFailed() {
        if (this.callback != null) {
            this.callback.onBitmapReady(null);
        }
    }
}
