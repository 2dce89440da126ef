/*
 * Click handler that asks the blur panel's listener to close the panel; with no listener attached
 * the click has no effect.
 */
package com.melralin.libsquare.uiview;

import android.view.View;

class BlurAdjustClickListener implements View.OnClickListener {
    final SquareUiBlurAdjustView blurAdjustView;

    BlurAdjustClickListener(SquareUiBlurAdjustView squareUiBlurAdjustView) {
        blurAdjustView = squareUiBlurAdjustView;
    }

    @Override
    public void onClick(View view) {
        if (blurAdjustView.blurListener != null) {
            blurAdjustView.blurListener.onClose();
        }
    }
}
