package org.aurona.lib.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes and scales bitmaps.
 */
public class BitmapUtil {

    /** Decodes a file of the app's assets; null when it is missing or no image. */
    public static Bitmap getImageFromAssets(Resources resources, String fileName) {
        if (fileName == null) {
            return null;
        }
        try (InputStream in = resources.getAssets().open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Decodes a picture file; null when it is missing or no image. */
    public static Bitmap getImageFromFile(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The bitmap scaled to the size; null stays null. */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
