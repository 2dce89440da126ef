/*
 * Rebuilds the material grid's section tables and redraws the list whenever the sticker manager's
 * status turns to a non-null, non-zero value; null or 0 is ignored.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

class RefreshObserver implements Observer<Integer> {
    final MaterialFragment owner;

    RefreshObserver(MaterialFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(@Nullable Integer integer) {
        if (integer != null && integer != 0) {
            // Sections are rebuilt first, so the adapter's redraw reads the new positions and
            // counts.
            owner.buildSections();
            if (owner.adapter != null) {
                owner.adapter.notifyDataSetChanged();
            }
        }
    }
}
