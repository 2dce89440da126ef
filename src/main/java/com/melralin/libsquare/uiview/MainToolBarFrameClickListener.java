/*
 * Click handler for the main toolbar's Frame entry, reporting SquareBottomItem.Frame to the
 * bottom-item listener; taps are dropped while no listener is attached.
 */
package com.melralin.libsquare.uiview;

import android.view.View;

class MainToolBarFrameClickListener implements View.OnClickListener {
    final SquareUiMainToolBarView mainToolBar;

    MainToolBarFrameClickListener(SquareUiMainToolBarView uiSquareMainToolBarView) {
        mainToolBar = uiSquareMainToolBarView;
    }

    @Override
    public void onClick(View view) {
        if (mainToolBar.bottomItemListener != null) {
            mainToolBar.bottomItemListener.onBottomItemClick(SquareUiMainToolBarView.SquareBottomItem.Frame);
        }
    }
}
