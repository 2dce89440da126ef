package com.mirino.libstickercollage.stickervertical.sticker;

/**
 * A heading of the catalogue under which groups are listed, ordered by its sort number.
 */
public class StickerCategory {
    private final String name;
    private final int id;
    private final int sortNum;
    private String icon;

    public StickerCategory(String name, int id, int sortNum) {
        this.name = name;
        this.id = id;
        this.sortNum = sortNum;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getSortNum() {
        return sortNum;
    }
}
