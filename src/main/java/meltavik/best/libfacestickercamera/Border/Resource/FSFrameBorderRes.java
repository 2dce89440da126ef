package meltavik.best.libfacestickercamera.Border.Resource;

import meltavik.best.libfacestickercamera.Border.FSBorderInfo;

/**
 * One frame layout of the border list, with the height over width of its window.
 */
public class FSFrameBorderRes {

    private final FSBorderInfo.BorderType borderType;
    private final float aspectRatio;

    public FSFrameBorderRes(FSBorderInfo.BorderType borderType, float aspectRatio) {
        this.borderType = borderType;
        this.aspectRatio = aspectRatio;
    }

    public FSBorderInfo.BorderType getBorderType() {
        return borderType;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }
}
