/*
 * Click handler for the main toolbar's Background entry, reporting SquareBottomItem.Background to
 * the bottom-item listener; taps are dropped while no listener is attached.
 */
package com.melralin.libsquare.uiview;

import android.view.View;

class MainToolBarBackgroundClickListener implements View.OnClickListener {
    final SquareUiMainToolBarView mainToolBar;

    MainToolBarBackgroundClickListener(SquareUiMainToolBarView uiSquareMainToolBarView) {
        mainToolBar = uiSquareMainToolBarView;
    }

    @Override
    public void onClick(View view) {
        if (mainToolBar.bottomItemListener != null) {
            mainToolBar.bottomItemListener.onBottomItemClick(SquareUiMainToolBarView.SquareBottomItem.Background);
        }
    }
}
