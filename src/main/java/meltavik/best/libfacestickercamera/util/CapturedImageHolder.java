package meltavik.best.libfacestickercamera.util;

import android.graphics.Bitmap;

/**
 * The picture just taken or picked, handed from one screen to the next.
 */
public class CapturedImageHolder {
    public static Bitmap bitmap;
}
