/*
 * Builds a picture library for the picker tests. PNG files are written into a temporary folder,
 * and a content provider is registered under the media authority; it answers every query with one
 * row per file, giving the file's path and its folder name. The picker screens read that provider,
 * so mediaStore() must run before open(). open() builds an activity and waits until its grid is
 * present and laid out.
 */
package com.melralin.snappic.activity;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import testutil.Wait;

/** A media store with three pictures in two folders, and the picker screens waiting on it. */
public final class PickerFixture {
    private PickerFixture() {
    }

    /**
     * Registered by mediaStore(). query ignores the URI, projection, selection and sort and
     * returns whatever cursor rows holds, and every write does nothing.
     */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static so that the provider instance Robolectric creates sees the rows mediaStore()
         * sets; each call replaces the cursor.
         */
        static MatrixCursor rows;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    public static File png(File dir, String name, int width, int height, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(dir, name);
        // Creates the subfolder named in paths such as Camera/a.png.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Registers the media store; returns the folder the pictures are in. */
    public static File mediaStore() throws Exception {
        Wait.storage();
        File dir = Files.createTempDirectory("dcim").toFile();
        // Only two columns exist, the file path and then the folder name.
        MediaProvider.rows = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
        // Row order sets grid order: a.png (Camera), b.png (Screens), c.png (Camera). Each picture
        // has its own size and colour.
        MediaProvider.rows.addRow(new Object[]{png(dir, "Camera/a.png", 40, 30, 0xFFFF0000).getPath(), "Camera"});
        MediaProvider.rows.addRow(new Object[]{png(dir, "Screens/b.png", 30, 60, 0xFF00FF00).getPath(), "Screens"});
        MediaProvider.rows.addRow(new Object[]{png(dir, "Camera/c.png", 20, 20, 0xFF0000FF).getPath(), "Camera"});
        // "media" is the MediaStore authority, so the picker's MediaStore queries reach this
        // provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return dir;
    }

    public static <T extends AppCompatActivity> T open(Class<T> type, android.content.Intent intent) {
        T picker = Robolectric.buildActivity(type, intent).setup().get();
        // The grid may appear only after setup returns, so the wait comes before the window is
        // laid out; after both, tests can click and read views straight away.
        Wait.until(() -> grid(picker) != null);
        Wait.layout(picker.getWindow().getDecorView());
        return picker;
    }

    public static GridView grid(AppCompatActivity picker) {
        // The grid id comes from the photo-selector library's R, while the folder list's id comes
        // from the app's R.
        return picker.findViewById(org.aurona.lib.sysphotoselector.R.id.photo_grid);
    }

    public static ListView folders(AppCompatActivity picker) {
        return picker.findViewById(com.melralin.stylesnappic.R.id.list_folder);
    }
}
