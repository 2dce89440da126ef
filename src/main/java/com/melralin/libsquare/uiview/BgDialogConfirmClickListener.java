/*
 * Dialog button handler that ignores which dialog and button fired it and tells the toolbar's
 * picker view to commit its current choice.
 */
package com.melralin.libsquare.uiview;

import android.content.DialogInterface;

class BgDialogConfirmClickListener implements DialogInterface.OnClickListener {
    final SquareUiBgToolBarView bgToolBar;

    BgDialogConfirmClickListener(SquareUiBgToolBarView uiBgToolBarView) {
        bgToolBar = uiBgToolBarView;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        bgToolBar.pickerView.onConfirm();
    }
}
