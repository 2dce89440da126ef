/*
 * Saves a bitmap as IMG_ plus a local time stamp in the public DCIM folder. It builds the name,
 * creates the folder when it is missing, encodes the bitmap, asks the media scanner to index the
 * file and then reports the path and a file Uri. If the folder can't be created or the bitmap
 * can't be encoded, the save stops and onSaveError gets the exception, so onImageSaved runs only
 * for a written file.
 */
package meltavik.best.libfacestickercamera.save;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;

import org.aurona.lib.bitmap.output.save.SaveDIR;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import meltavik.best.libfacestickercamera.util.save.ImageSaveCallback;

/**
 * Writes a bitmap as a new picture file in a public folder, has the media store index it and tells
 * the callback where it went.
 */
public class ImageSaver2 {

    public static void save(Context context, Bitmap bitmap, SaveDIR dir, Bitmap.CompressFormat format, ImageSaveCallback callback) {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Any format other than PNG gets .jpg.
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg";
        // Milliseconds in the stamp keep shots taken within the same second apart.
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
        File file = new File(folder, "IMG_" + stamp + ext);
        try {
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("cannot create " + folder);
            }
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the best JPEG quality; PNG is lossless and ignores it.
                if (!bitmap.compress(format, 100, out)) {
                    throw new IOException("cannot encode " + file);
                }
            }
        } catch (IOException e) {
            callback.onSaveError(e);
            return;
        }
        // Runs after the stream has closed, so the scanner sees the complete file; the scan itself
        // finishes in the background.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        callback.onImageSaved(file.getAbsolutePath(), Uri.fromFile(file));
    }
}
