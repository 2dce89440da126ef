/*
 * Shares a bitmap by writing it to one JPEG in the cache directory and sending its FileProvider
 * Uri in an image SEND intent through a chooser; the WeChat and Weibo sharers reuse both helpers.
 */
package org.aurona.lib.image.share.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Shares a picture to any app the user picks.
 */
public class MoreShare {

    public static void share(Activity activity, Bitmap bitmap) {
        Uri uri = writeForShare(activity, bitmap);
        if (uri != null) {
            activity.startActivity(Intent.createChooser(imageIntent(uri), null));
        }
    }

    static Intent imageIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content Uri, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Writes the picture to the app's cache and returns its FileProvider Uri, or null. */
    static Uri writeForShare(Activity activity, Bitmap bitmap) {
        // The same file name is used every time, so each share overwrites the previous picture.
        File file = new File(activity.getCacheDir(), "share.jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            return null;
        }
        // The authority must match a FileProvider the app declares, or getUriForFile throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }
}
