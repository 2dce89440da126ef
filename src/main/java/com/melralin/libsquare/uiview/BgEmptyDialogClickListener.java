/*
 * Dialog button handler whose click body is empty, so pressing it runs no toolbar code even though
 * the toolbar reference is held.
 */
package com.melralin.libsquare.uiview;

import android.content.DialogInterface;

class BgEmptyDialogClickListener implements DialogInterface.OnClickListener {
    final SquareUiBgToolBarView bgToolBar;

    BgEmptyDialogClickListener(SquareUiBgToolBarView uiBgToolBarView) {
        bgToolBar = uiBgToolBarView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
