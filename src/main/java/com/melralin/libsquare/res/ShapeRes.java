package com.melralin.libsquare.res;

import org.aurona.lib.resource.WBImageRes;

/**
 * A mask for the square picture. An OPAQUE mask cuts its opaque part out; any other keeps only
 * what its opaque part covers.
 */
public class ShapeRes extends WBImageRes {

    public enum ShapeMode {
        OPAQUE, TRANSPARENT
    }

    private ShapeMode shapeMode = ShapeMode.TRANSPARENT;

    public ShapeMode getShapeMode() {
        return shapeMode;
    }

    public void setShapeMode(ShapeMode shapeMode) {
        this.shapeMode = shapeMode;
    }
}
