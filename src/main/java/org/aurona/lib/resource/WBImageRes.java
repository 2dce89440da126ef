package org.aurona.lib.resource;

import android.content.Context;
import android.graphics.Bitmap;

import org.aurona.lib.bitmap.BitmapUtil;

/**
 * A resource with a picture besides its icon: where the picture's file lives and how it fills a
 * frame.
 */
public class WBImageRes extends WBRes {

    /** TITLE repeats the picture as tiles; SCALE stretches it over the frame. */
    public enum FitType {
        TITLE, SCALE
    }

    public interface OnImageLoadListener {
        void onImageLoaded(Bitmap bitmap);

        void onImageLoadFailed();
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

    /** The picture, from the assets or from a downloaded file; null when it can't be read. */
    public Bitmap getLocalImageBitmap() {
        if (imageType == LocationType.ONLINE) {
            return BitmapUtil.getImageFromFile(imageFileName);
        }
        return BitmapUtil.getImageFromAssets(context.getResources(), imageFileName);
    }

    public void getImageBitmap(Context context, OnImageLoadListener listener) {
        setContext(context);
        Bitmap bitmap = getLocalImageBitmap();
        if (bitmap == null) {
            listener.onImageLoadFailed();
        } else {
            listener.onImageLoaded(bitmap);
        }
    }
}
