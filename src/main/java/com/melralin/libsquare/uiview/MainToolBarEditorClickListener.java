/*
 * Click handler for the main toolbar's Editor entry, reporting SquareBottomItem.Editor to the
 * bottom-item listener; taps are dropped while no listener is attached.
 */
package com.melralin.libsquare.uiview;

import android.view.View;

class MainToolBarEditorClickListener implements View.OnClickListener {
    final SquareUiMainToolBarView mainToolBar;

    MainToolBarEditorClickListener(SquareUiMainToolBarView uiSquareMainToolBarView) {
        mainToolBar = uiSquareMainToolBarView;
    }

    @Override
    public void onClick(View view) {
        if (mainToolBar.bottomItemListener != null) {
            mainToolBar.bottomItemListener.onBottomItemClick(SquareUiMainToolBarView.SquareBottomItem.Editor);
        }
    }
}
