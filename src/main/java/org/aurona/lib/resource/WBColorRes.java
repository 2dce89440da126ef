/*
 * A resource, as WBRes, that also holds one colour as a packed int.
 */
package org.aurona.lib.resource;

/**
 * A plain colour swatch.
 */
public class WBColorRes extends WBRes {
    private int color;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
