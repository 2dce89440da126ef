/*
 * Span sizes for the two-column material grid: the banner row at position 0 and every section
 * title row fill both columns, while sticker group cells take one column each, two to a row.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.support.v7.widget.GridLayoutManager;

class GroupSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MaterialFragment owner;

    GroupSpanSizeLookup(MaterialFragment owner) {
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        if (position == 0) {
            return 2;
        }
        for (int sectionPosition : owner.sectionPositions) {
            if (position == sectionPosition) {
                return 2;
            }
        }
        return 1;
    }
}
