/*
 * Click handler for the main toolbar's Filter entry, reporting SquareBottomItem.Filter to the
 * bottom-item listener; taps are dropped while no listener is attached.
 */
package com.melralin.libsquare.uiview;

import android.view.View;

class MainToolBarFilterClickListener implements View.OnClickListener {
    final SquareUiMainToolBarView mainToolBar;

    MainToolBarFilterClickListener(SquareUiMainToolBarView uiSquareMainToolBarView) {
        mainToolBar = uiSquareMainToolBarView;
    }

    @Override
    public void onClick(View view) {
        if (mainToolBar.bottomItemListener != null) {
            mainToolBar.bottomItemListener.onBottomItemClick(SquareUiMainToolBarView.SquareBottomItem.Filter);
        }
    }
}
