/*
 * Deletes a row once the dialog is confirmed. It removes the sticker from the adapter's list,
 * tells the RecyclerView, queues a save of the new order and drops the sticker from the loader by
 * name. It shows the empty view once no rows remain, then closes the dialog.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.app.AlertDialog;
import android.view.View;

import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.sticker.StickerInfo;

class DeleteConfirmListener implements View.OnClickListener {
    final DeleteClickListener owner;
    final AlertDialog dialog;

    DeleteConfirmListener(final DeleteClickListener deleteClickListener, final AlertDialog dialog) {
        this.owner = deleteClickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The position is read at tap time, so the sticker removed is the one the holder shows
        // now, even after earlier drags or deletions.
        StickerInfo stickerInfo = this.owner.holder.adapter.stickers.remove(this.owner.holder.getAdapterPosition());
        this.owner.holder.adapter.notifyItemRemoved(this.owner.holder.getAdapterPosition());
        this.owner.holder.adapter.notifyItemChanged(0, Integer.valueOf(this.owner.holder.adapter.stickers.size() - 2));
        this.owner.holder.adapter.saveOrder();
        this.owner.holder.adapter.fragment.stickerLoader.removeSticker(stickerInfo.getName());
        if (this.owner.holder.adapter.stickers.size() == 0) {
            this.owner.holder.adapter.fragment.rootView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        }
        this.dialog.dismiss();
    }
}
