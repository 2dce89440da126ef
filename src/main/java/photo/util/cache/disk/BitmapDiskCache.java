package photo.util.cache.disk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Keeps bitmaps as lossless files in the app's temporary folder, each file named by its key.
 */
public class BitmapDiskCache {

    public static String getCacheDirPath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "snappic");
        dir.mkdirs();
        return dir.getPath();
    }

    public static void save(String key, Bitmap bitmap) {
        try (OutputStream out = new FileOutputStream(new File(getCacheDirPath(), key))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            Log.e("BitmapDiskCache", "cannot save " + key, e);
        }
    }

    /** The bitmap saved under the key, or null. */
    public static Bitmap load(String key) {
        return BitmapFactory.decodeFile(new File(getCacheDirPath(), key).getPath());
    }

    public static void clear() {
        File[] files = new File(getCacheDirPath()).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
