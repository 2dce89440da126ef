/*
 * Dialog button handler that reads the gradient drawable currently built in the toolbar's gradient
 * view and hands it to the background listener, doing nothing when no listener is attached.
 */
package com.melralin.libsquare.uiview;

import android.content.DialogInterface;

class BgGradientClickListener implements DialogInterface.OnClickListener {
    final SquareUiBgToolBarView bgToolBar;

    BgGradientClickListener(SquareUiBgToolBarView uiBgToolBarView) {
        bgToolBar = uiBgToolBarView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (bgToolBar.bgListener != null) {
            bgToolBar.bgListener.onGradientBgChanged(bgToolBar.gradientView.getGradientDrawable());
        }
    }
}
