/*
 * Orders sticker groups by ascending position, with equal positions comparing as 0. A group whose
 * position was missing from the catalogue parses as -1, so it sorts ahead of position 0.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import java.util.Comparator;

class StickerGroupPositionComparator implements Comparator<StickerGroup> {
    final StickerManager manager;

    StickerGroupPositionComparator(StickerManager stickerManager) {
        this.manager = stickerManager;
    }

    @Override
    public int compare(final StickerGroup group1, final StickerGroup group2) {
        if (group1.getPosition() == group2.getPosition()) {
            return 0;
        }
        return (group1.getPosition() > group2.getPosition()) ? 1 : -1;
    }
}
