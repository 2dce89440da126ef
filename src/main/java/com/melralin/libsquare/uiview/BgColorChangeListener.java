/*
 * Applies a picked colour as the toolbar's own background, then passes the same colour value to
 * the toolbar's background listener when one is attached.
 */
package com.melralin.libsquare.uiview;

import org.aurona.lib.color.picker.OnColorChangedListener;

class BgColorChangeListener implements OnColorChangedListener {
    final SquareUiBgToolBarView bgToolBar;

    BgColorChangeListener(SquareUiBgToolBarView uiBgToolBarView) {
        bgToolBar = uiBgToolBarView;
    }

    @Override
    public void onColorChanged(int i) {
        bgToolBar.setBackgroundColor(i);
        if (bgToolBar.bgListener != null) {
            bgToolBar.bgListener.onColorBgChanged(i);
        }
    }
}
