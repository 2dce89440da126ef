/*
 * Drag-and-drop callback for an ItemTouchHelper that lets the sticker settings list be reordered
 * by dragging up or down. Each move swaps the two items in the adapter's data and then reports the
 * move, so the row animates to its new place.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

class DragCallback extends ItemTouchHelper.Callback {
    final StickerSettingFragment owner;
    final StickerSettingFragment.StickerAdapter callback;

    DragCallback(StickerSettingFragment owner, StickerSettingFragment.StickerAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The data is swapped before notifyItemMoved, so any rebind after the move already sees
        // the new order.
        callback.swapItems(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        callback.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Only vertical drags are allowed; the swipe flags are 0, so onSwiped is never reached.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }
}
