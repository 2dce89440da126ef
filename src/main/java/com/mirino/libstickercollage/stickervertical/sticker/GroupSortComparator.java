/*
 * Orders sticker categories by ascending sort number. In the TreeMap that uses it, two categories
 * with the same sort number compare as 0 and so count as one key.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import java.util.Comparator;

class GroupSortComparator implements Comparator<StickerCategory> {
    final StickerManager manager;

    GroupSortComparator(StickerManager stickerManager) {
        this.manager = stickerManager;
    }

    @Override
    public int compare(StickerCategory group1, StickerCategory group2) {
        if (group1.getSortNum() > group2.getSortNum()) {
            return 1;
        }
        return group1.getSortNum() < group2.getSortNum() ? -1 : 0;
    }
}
