package org.aurona.lib.resource;

/**
 * A resource with a picture besides its icon: where the picture's file lives and how it fills a
 * frame.
 */
public class WBImageRes extends WBRes {

    /** TITLE repeats the picture as tiles; SCALE stretches it over the frame. */
    public enum FitType {
        TITLE, SCALE
    }

    private String imageFileName;
    private LocationType imageType = LocationType.ASSERT;
    private FitType scaleType = FitType.SCALE;

    public String getImageFileName() {
        return imageFileName;
    }

    public void setImageFileName(String imageFileName) {
        this.imageFileName = imageFileName;
    }

    public LocationType getImageType() {
        return imageType;
    }

    public void setImageType(LocationType imageType) {
        this.imageType = imageType;
    }

    public FitType getScaleType() {
        return scaleType;
    }

    public void setScaleType(FitType scaleType) {
        this.scaleType = scaleType;
    }
}
