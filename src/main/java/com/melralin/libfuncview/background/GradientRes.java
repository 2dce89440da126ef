/*
 * A background item that makes a GradientDrawable from the two colors, orientation and gradient
 * type that BgManager sets.
 */
package com.melralin.libfuncview.background;

import android.graphics.drawable.GradientDrawable;

import org.aurona.lib.resource.WBRes;

public class GradientRes extends WBRes {
    /**
     * setColors stores the caller's array itself, not a copy; createDrawable reads entries 0 and
     * 1.
     */
    int[] colors = new int[2];
    GradientDrawable.Orientation orientation = GradientDrawable.Orientation.TOP_BOTTOM;
    int gradientType = GradientDrawable.LINEAR_GRADIENT;

    public void setGradientType(int gradientType) {
        this.gradientType = gradientType;
    }

    public void setOrientation(GradientDrawable.Orientation orientation) {
        this.orientation = orientation;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public GradientDrawable createDrawable() {
        GradientDrawable drawable = new GradientDrawable(orientation, colors);

        // A sweep gradient runs around the centre, so the first color is repeated at the end to
        // close the circle without a seam: {a, b} becomes {a, b, a}.
        if (gradientType == GradientDrawable.SWEEP_GRADIENT) {
            int colors[] = new int[3];
            colors[0] = colors[2] = this.colors[0];
            colors[1] = this.colors[1];
            drawable = new GradientDrawable(orientation, colors);
        }

        // GradientDrawable puts the first color at the centre of a radial gradient, so the swap
        // puts the second color there; the radius is a fixed 360 px.
        if (gradientType == GradientDrawable.RADIAL_GRADIENT) {
            int colors[] = new int[2];
            colors[0] = this.colors[1];
            colors[1] = this.colors[0];
            drawable = new GradientDrawable(orientation, colors);
            drawable.setGradientRadius(360.0f);
        }
        drawable.setGradientType(gradientType);

        return drawable;
    }
}
