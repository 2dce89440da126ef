package com.mirino.libstickercollage.stickervertical.fragment;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

/**
 * Drag-reorder callback for the StickerSettingFragment adapter. Only UP | DOWN are passed as
 * movement directions.
 */
class DragCallback extends ItemTouchHelper.Callback {
    final StickerSettingFragment owner;
    final StickerSettingFragment.StickerAdapter callback;

    DragCallback(StickerSettingFragment owner, StickerSettingFragment.StickerAdapter callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public boolean b(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Both adapter calls get the source and target positions, and the move is always accepted.
        callback.swapItems(viewHolder.f(), target.f());
        callback.moveItem(viewHolder.f(), target.f());
        return true;
    }

    @Override
    public void b(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public int c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.d(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }
}
