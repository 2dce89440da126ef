/*
 * Starts a drag of the row through the fragment's ItemTouchHelper as soon as the row's drag handle
 * is touched.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.view.MotionEvent;
import android.view.View;

class DragTouchListener implements View.OnTouchListener {
    final StickerSettingFragment.StickerAdapter.StickerViewHolder holder;
    final StickerSettingFragment.StickerAdapter adapter;

    DragTouchListener(StickerSettingFragment.StickerAdapter.StickerViewHolder stickerViewHolder, StickerSettingFragment.StickerAdapter stickerAdapter) {
        this.holder = stickerViewHolder;
        this.adapter = stickerAdapter;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch event on the handle reaches startDrag, not only the first press, and
        // returning true consumes all of them.
        this.holder.adapter.fragment.startDrag(holder);
        return true;
    }
}
