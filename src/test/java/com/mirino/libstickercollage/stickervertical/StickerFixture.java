/*
 * Serves sticker test data by URL from a temporary folder and drives the sticker code against it.
 * server() builds the folder and starts MaterialServer on its first call, then reuses both. load()
 * points the catalogue URL at one of the served files, drops the StickerManager singleton, and
 * waits for the new manager's load to end. download() runs a group through StickerUnlocker and
 * waits for it to complete, so both calls block through Wait until the asynchronous work reports
 * back.
 */
package com.mirino.libstickercollage.stickervertical;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.mirino.libstickercollage.stickervertical.sticker.DownloadListener;
import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;
import com.mirino.libstickercollage.stickervertical.sticker.StickerManager;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUnlocker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import materialserver.MaterialServer;
import testutil.Wait;

/**
 * Test data on the material server stand-in: a catalogue with two categories and three groups, and
 * one zip with two PNG stickers that every group points at.
 */
public final class StickerFixture {
    /**
     * Set by the first server() call and reused afterwards; the synchronized method keeps two
     * callers from starting two servers.
     */
    private static MaterialServer server;
    /** The folder the server serves. */
    public static File dir;

    private StickerFixture() {
    }

    public static synchronized MaterialServer server() throws IOException {
        if (server == null) {
            dir = Files.createTempDirectory("materials").toFile();
            server = MaterialServer.start(dir, 0);
            png(new File(dir, "img.png"), Color.BLUE);
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "hearts.zip")))) {
                for (String name : new String[]{"s1.png", "s2.png"}) {
                    zip.putNextEntry(new ZipEntry(name));
                    File sticker = new File(dir, name);
                    // s1 is red and s2 is green, which lets the tests tell the stickers apart; the
                    // loose PNG files also stay in the folder.
                    png(sticker, name.equals("s1.png") ? Color.RED : Color.GREEN);
                    zip.write(Files.readAllBytes(sticker.toPath()));
                }
            }
            String img = server.url("img.png");
            // A group entry with four format slots: is_m_banner, position, uniqid and name. Every
            // group shares the same icon, banner and image, and the same zip of two stickers.
            String group = "{\"is_m_banner\":%d,\"position\":%d,\"uniqid\":\"%s\",\"material\":{\"icon\":\"" + img
                    + "\",\"banner\":\"" + img + "\",\"image\":\"" + img + "\",\"name\":\"%s\",\"data_zip\":\""
                    + server.url("hearts.zip") + "\",\"data_number\":2}}";
            // Love (sort 1) holds Hearts (banner, position 2, g1) and Roses (no banner, position
            // 1, g2). Fun (sort 2) holds Stars (banner, position 1, g3).
            String json = "{\"status\":1,\"data\":["
                    + "{\"id\":1,\"name\":\"Love\",\"sort_num\":1,\"conf\":[" + String.format(group, 1, 2, "g1", "Hearts")
                    + "," + String.format(group, 0, 1, "g2", "Roses") + "]},"
                    + "{\"id\":2,\"name\":\"Fun\",\"sort_num\":2,\"conf\":[" + String.format(group, 1, 1, "g3", "Stars") + "]}]}";
            Files.write(new File(dir, "catalogue.json").toPath(), json.getBytes("UTF-8"));
            // A successful status whose only data entry has nothing but an id, used by the failure
            // tests.
            Files.write(new File(dir, "bad.json").toPath(), "{\"status\":1,\"data\":[{\"id\":1}]}".getBytes("UTF-8"));
        }
        return server;
    }

    private static void png(File file, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A fresh catalogue manager, loaded from the given file of the server as the app's start does. */
    public static StickerManager load(Context context, String file) throws Exception {
        // Points the catalogue URL property at this file on the server before the new manager is
        // created and loads.
        System.setProperty("sticker.catalogue.url", server().url(file));
        // Each load gets a new, empty storage folder, and its path ends in a slash.
        StickerUnlocker.storageRoot = Files.createTempDirectory("storage").toFile().getPath() + "/";
        // Clears the private static singleton by reflection, so getInstance() builds a fresh
        // manager instead of returning the one already loaded.
        Field instance = StickerManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        StickerManager manager = StickerManager.getInstance();
        manager.loadStickerGroups(context);
        // Status 0 means the load has not ended; the tests read 1 as success and -1 as failure.
        Wait.until(() -> manager.getStatus().getValue() != 0);
        return manager;
    }

    /** Downloads a group through the app's own download path and waits for it to finish. */
    public static void download(Context context, StickerGroup group) {
        // Held in an array so that the anonymous listener can set it.
        boolean[] done = {false};
        new StickerUnlocker(context).download(group, new DownloadListener() {
            @Override
            public void onProgress(int d, int total) {
            }

            @Override
            public void onComplete() {
                done[0] = true;
            }

            @Override
            public void error() {
                // A failed download surfaces as an assertion error thrown from the listener.
                throw new AssertionError("download failed");
            }
        });
        Wait.until(() -> done[0]);
    }
}
