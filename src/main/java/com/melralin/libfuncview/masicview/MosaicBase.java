package com.melralin.libfuncview.masicview;

/**
 * What paints mosaic over a picture.
 */
public interface MosaicBase {
}
