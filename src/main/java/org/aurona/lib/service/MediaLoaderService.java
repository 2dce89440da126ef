/*
 * Queries the media store's image files on a new thread, groups them into one list of all pictures
 * plus one list per folder, and posts that LoadResult to the listener through a main-looper
 * Handler. init sets the single instance, getInstance reads it and shutdown drops it, so
 * getInstance returns null outside that span. The listener is read when the result arrives, not
 * when start runs.
 */
package org.aurona.lib.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the device's pictures from the media store off the main thread and hands them, grouped by
 * folder, to the listener on the main thread.
 */
public class MediaLoaderService {
    private static MediaLoaderService instance;
    private final Context context;
    private final MediaQueryOptions options;
    private OnLoadListener listener;

    private MediaLoaderService(Context context, MediaQueryOptions options) {
        // Keeps the application context rather than the one the caller passed.
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public static synchronized void init(Context context, MediaQueryOptions options) {
        instance = new MediaLoaderService(context, options);
    }

    public static synchronized MediaLoaderService getInstance() {
        return instance;
    }

    public static synchronized void shutdown() {
        instance = null;
    }

    public void setListener(OnLoadListener listener) {
        this.listener = listener;
    }

    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final LoadResult result = load(context, options);
            // Posting to the main looper runs onLoaded on the main thread; if the listener is null
            // at that moment, the result is dropped.
            main.post(() -> {
                if (listener != null) {
                    listener.onLoaded(result);
                }
            });
        }).start();
    }

    /** The pictures in the options' order, all of them first, then one folder each. */
    static LoadResult load(Context context, MediaQueryOptions options) {
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        // A LinkedHashMap keeps folders in the order their first picture arrives, so with
        // newest-first sorting the folder of the newest picture leads. Example: rows Camera/3,
        // Download/2, Camera/1 give names All, Camera, Download and lists [3,2,1], [3,1], [2].
        Map<String, List<ImageMediaItem>> byFolder = new LinkedHashMap<>();
        List<ImageMediaItem> all = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, options.sortOrder)) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows without a path, or whose file no longer exists, are skipped, so neither the
                // all list nor any folder holds them.
                if (path == null || !new File(path).isFile()) {
                    continue;
                }
                ImageMediaItem item = new ImageMediaItem();
                item.setUri(Uri.fromFile(new File(path)));
                all.add(item);
                // The folder is the bucket name or, when that column is null, the name of the
                // file's parent directory.
                String folder = cursor.getString(1) == null ? new File(path).getParentFile().getName() : cursor.getString(1);
                if (!byFolder.containsKey(folder)) {
                    byFolder.put(folder, new ArrayList<ImageMediaItem>());
                }
                byFolder.get(folder).add(item);
            }
        }
        LoadResult result = new LoadResult();
        result.folderNames.add("All");
        result.folders.add(all);
        for (Map.Entry<String, List<ImageMediaItem>> folder : byFolder.entrySet()) {
            result.folderNames.add(folder.getKey());
            result.folders.add(folder.getValue());
        }
        return result;
    }
}
