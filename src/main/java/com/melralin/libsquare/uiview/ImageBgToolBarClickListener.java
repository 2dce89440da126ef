/*
 * Click handler that tells the image-background view's own listener to close it; that listener is
 * called without a check, so it must be attached first.
 */
package com.melralin.libsquare.uiview;

import android.view.View;

class ImageBgToolBarClickListener implements View.OnClickListener {
    final SquareUiImageBgToolBarView imageBgToolBar;

    ImageBgToolBarClickListener(SquareUiImageBgToolBarView uiSquareImageBgToolBarView) {
        imageBgToolBar = uiSquareImageBgToolBarView;
    }

    @Override
    public void onClick(View view) {
        imageBgToolBar.imageBgListener.onClose();
    }
}
