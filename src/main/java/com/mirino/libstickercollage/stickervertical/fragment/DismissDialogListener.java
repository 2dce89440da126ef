/*
 * Closes the delete dialog and changes nothing, for the dialog's cancel button.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final DeleteClickListener owner;
    final AlertDialog dialog;

    DismissDialogListener(final DeleteClickListener deleteClickListener, final AlertDialog dialog) {
        this.owner = deleteClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
