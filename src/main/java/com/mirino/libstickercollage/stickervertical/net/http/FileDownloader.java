/*
 * Streams an HTTP response into a file in 8 KB chunks. It posts a progress call to the main thread
 * after every chunk and a completion call once the file is closed.
 */
package com.mirino.libstickercollage.stickervertical.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file on the calling thread; progress and completion reach the callback on
 * the main thread.
 */
public class FileDownloader {

    public static class Callback {
        public void onProgress(int done, int total) {
        }

        public void onComplete() {
        }
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Blocks until done, so callers run it off the main thread; a non-200 answer or an I/O error
     * throws, and onComplete is not posted.
     */
    public void download(String url, String localPath, final Callback callback) throws IOException {
        File file = new File(localPath);
        file.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            // This is -1 when the server sends no length, and that -1 is then passed on as total.
            final int total = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int done = 0;
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Copied into a final local so each posted call reports the count at its own
                    // chunk.
                    final int progress = done;
                    main.post(() -> callback.onProgress(progress, total));
                }
            }
        } finally {
            connection.disconnect();
        }
        // Posted through the same Handler after every progress post, so it arrives last.
        main.post(callback::onComplete);
    }
}
