/*
 * Hands each bitmap SquareView reports to SquareBar's listener through onResult. Nothing happens
 * if no listener is set.
 */
package com.melralin.snappic.widget;

import android.graphics.Bitmap;

import com.melralin.libsquare.view.SquareView;

class SquareBitmapListener implements SquareView.OnBitmapListener {

    final SquareBar squareBar;

    SquareBitmapListener(SquareBar squareBar) {
        this.squareBar = squareBar;
    }

    @Override
    public void onBitmapCreated(Bitmap back) {
        if (squareBar.listener != null) {
            squareBar.listener.onResult(back);
        }
    }

}
