package com.mirino.libstickercollage.stickervertical.net.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches JSON by URL and keeps the last answer with the time it was fetched and how long it
 * stays fresh. Answers reach the listener on the main thread.
 */
public class JsonCacheLoader {

    public interface Listener {
        void onFailure();

        void onSuccess(String body);
    }

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Listener listener;

    public JsonCacheLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("json_cache", Context.MODE_PRIVATE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** True unless the cached answer was marked updated within its duration. */
    public boolean isExpired(Context context, String url) {
        SharedPreferences prefs = prefs(context);
        long updated = prefs.getLong(url + "#updated", -1);
        return updated < 0 || System.currentTimeMillis() >= updated + prefs.getLong(url + "#duration", 0);
    }

    public boolean hasCache(Context context, String url) {
        return prefs(context).contains(url);
    }

    public void setCacheDuration(Context context, String url, long ms) {
        prefs(context).edit().putLong(url + "#duration", ms).apply();
    }

    public void markUpdated(Context context, String url) {
        prefs(context).edit().putLong(url + "#updated", System.currentTimeMillis()).apply();
    }

    public String getCache(String url) {
        return prefs(context).getString(url, null);
    }

    /**
     * Fetches the URL off the main thread and caches the answer. When the fetch fails and mode is 1
     * (a cached answer exists), the cached answer is handed on instead.
     */
    public void request(final String url, final int mode) {
        new Thread(() -> {
            String body;
            try {
                body = get(url);
                prefs(context).edit().putString(url, body).apply();
            } catch (IOException e) {
                body = mode == 1 ? getCache(url) : null;
            }
            final String answer = body;
            main.post(() -> {
                if (listener == null) {
                    return;
                }
                if (answer != null) {
                    listener.onSuccess(answer);
                } else {
                    listener.onFailure();
                }
            });
        }).start();
    }

    private static String get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
