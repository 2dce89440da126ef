package org.aurona.lib.bitmap;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import android.net.Uri;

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

    /**
     * Decodes the picture behind a Uri so that its longer side is at most maxSize; null when it
     * can't be read.
     */
    public static Bitmap load(Context context, Uri uri, int maxSize) {
        return load(context, uri, maxSize, false);
    }

    /** As load, with maxSize bounding the width alone when byWidth is set. */
    public static Bitmap load(Context context, Uri uri, int maxSize, boolean byWidth) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int size = byWidth ? options.outWidth : Math.max(options.outWidth, options.outHeight);
            if (size <= 0) {
                return null;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (size / (options.inSampleSize * 2) >= maxSize) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            int side = bitmap == null ? 0 : byWidth ? bitmap.getWidth() : Math.max(bitmap.getWidth(), bitmap.getHeight());
            if (side <= maxSize) {
                return bitmap;
            }
            float scale = (float) maxSize / side;
            return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    /** The bitmap scaled to the size; null stays null. */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return bitmap == null ? null : Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
