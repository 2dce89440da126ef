/*
 * Opens a confirmation dialog when a row's delete icon is tapped, and hands this listener and the
 * dialog to DismissDialogListener and DeleteConfirmListener for the dialog's two buttons.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.mirino.libstickercollage.R;

class DeleteClickListener implements View.OnClickListener {
    /**
     * The dialog's listeners read this holder's position when a button is tapped, so they act on
     * the row as it stands then.
     */
    final StickerSettingFragment.StickerAdapter.StickerViewHolder holder;
    final StickerSettingFragment.StickerAdapter adapter;

    DeleteClickListener(StickerSettingFragment.StickerAdapter.StickerViewHolder stickerViewHolder, StickerSettingFragment.StickerAdapter stickerAdapter) {
        this.holder = stickerViewHolder;
        this.adapter = stickerAdapter;
    }

    @Override
    public void onClick(View v) {
        this.showDeleteDialog();
    }

    private void showDeleteDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this.holder.adapter.fragment.getContext()).create();
        View content = View.inflate(this.holder.adapter.fragment.getContext(), R.layout.dialog_material_delete, null);
        content.findViewById(R.id.no).setOnClickListener(new DismissDialogListener(this, dialog));
        content.findViewById(R.id.ok).setOnClickListener(new DeleteConfirmListener(this, dialog));
        dialog.show();
        // The layout is set after show() because AlertDialog builds its default content the first
        // time it is shown, and that content would replace one set earlier.
        dialog.getWindow().setContentView(content);
    }
}
