/*
 * Stores a ready square bitmap on the view and shows it in the view's square image view, including
 * when the bitmap is null.
 */
package com.melralin.libsquare.view;

import android.graphics.Bitmap;

class ViewBitmapUpdater implements SquareView.OnBitmapReadyListener
{
    final SquareView view;

    ViewBitmapUpdater(final SquareView view) {
        this.view = view;
    }

    @Override
    public void onBitmapReady(final Bitmap bitmap) {
        this.view.squareBitmap = bitmap;
        this.view.squareImageView.setImageBitmap(this.view.squareBitmap);
    }
}
