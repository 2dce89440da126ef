package com.mirino.libstickercollage.stickervertical.sticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class StickerUtils {
    /** Runs sticker file work in order, off the main thread. */
    public static Executor executor = Executors.newSingleThreadExecutor();

    /** The text after the last '/' of a URL or path. */
    public static String getFileName(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    /**
     * Unpacks a zip into a folder. Entries that would land outside the folder are skipped; a zip
     * that can't be read leaves the folder as far as it got, and is logged.
     */
    public static void unzip(String zipPath, String destDir) {
        try (ZipFile zip = new ZipFile(zipPath)) {
            File root = new File(destDir).getCanonicalFile();
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                File target = new File(root, entry.getName()).getCanonicalFile();
                if (!target.getPath().startsWith(root.getPath() + File.separator)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                try (InputStream in = zip.getInputStream(entry); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            android.util.Log.e("StickerUtils", "cannot unzip " + zipPath, e);
        }
    }
}
