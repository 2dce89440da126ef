/*
 * Click handler for the main toolbar's Blur entry, reporting SquareBottomItem.Blur to the
 * bottom-item listener; taps are dropped while no listener is attached.
 */
package com.melralin.libsquare.uiview;

import android.view.View;

class MainToolBarBlurClickListener implements View.OnClickListener {
    final SquareUiMainToolBarView mainToolBar;

    MainToolBarBlurClickListener(SquareUiMainToolBarView uiSquareMainToolBarView) {
        mainToolBar = uiSquareMainToolBarView;
    }

    @Override
    public void onClick(View view) {
        if (mainToolBar.bottomItemListener != null) {
            mainToolBar.bottomItemListener.onBottomItemClick(SquareUiMainToolBarView.SquareBottomItem.Blur);
        }
    }
}
