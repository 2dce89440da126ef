package com.mirino.libstickercollage.stickervertical.sticker;

import android.content.Context;
import android.os.Environment;

import com.mirino.libstickercollage.stickervertical.net.http.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's downloaded sticker groups: where their files go, downloading a group, listing and
 * removing them.
 */
public class StickerUnlocker {
    /** The folder under which each app keeps "<package>/sticker/"; ends with '/'. */
    public static String storageRoot = Environment.getExternalStorageDirectory().getPath() + "/";

    public interface StickerListCallback extends com.mirino.libstickercollage.stickervertical.sticker.StickerListCallback {
    }

    private static final Map<String, String> pendingIcons = new HashMap<>();

    private final Context context;
    volatile boolean zipReady;
    volatile boolean iconReady;
    List<StickerInfo> stickerList = new ArrayList<>();

    public StickerUnlocker(Context context) {
        this.context = context.getApplicationContext();
    }

    private String stickerDir() {
        return storageRoot + context.getPackageName() + "/sticker/";
    }

    /** A group is unlocked once its stickers have been downloaded and unpacked; a deleted one leaves its folder empty. */
    public boolean isUnlocked(StickerGroup group) {
        String[] files = new File(stickerDir() + group.getName() + "_material/").list();
        return files != null && files.length > 0;
    }

    /** Downloads and unpacks a group's stickers and its icon off the main thread. */
    public void download(StickerGroup group, DownloadListener listener) {
        pendingIcons.put(group.getName(), stickerDir() + StickerUtils.getFileName(group.getIcon()));
        StickerUtils.executor.execute(new StickerDownloadTask(this, group, context, new FileDownloader(), listener));
    }

    /** Reads the downloaded groups off the main thread and hands them to the callback on it. */
    public void loadStickers(StickerListCallback callback) {
        StickerUtils.executor.execute(new NotifyLoadedTask(this, callback));
    }

    void readStickers(com.mirino.libstickercollage.stickervertical.sticker.StickerListCallback callback) {
        BackgroundExecutor.MainThreadExecutor main = BackgroundExecutor.MainThreadExecutor.getInstance();
        try {
            complete();
            main.execute(new NotifySuccessTask(this, callback));
        } catch (RuntimeException e) {
            main.execute(new NotifyErrorTask(this, callback));
        }
    }

    /** Reloads the list of downloaded groups. */
    void complete() {
        stickerList = StickerStorage.getInstance().getStickers(context);
    }

    void refreshStickers() {
        StickerUtils.executor.execute(new CompleteTask(this));
    }

    /** Records a newly unpacked group at the end of the user's list. */
    void addMaterialPath(String dir) {
        String name = new File(dir).getName().replaceFirst("_material$", "");
        List<StickerInfo> stickers = StickerStorage.getInstance().getStickers(context);
        for (StickerInfo info : new ArrayList<>(stickers)) {
            if (info.getName().equals(name)) {
                stickers.remove(info);
            }
        }
        stickers.add(new StickerInfo(name, pendingIcons.get(name), dir));
        StickerStorage.getInstance().saveStickers(context, stickers);
    }

    /** Puts the group unpacked into the folder into the list in hand. */
    void readMaterialDir(File dir) {
        complete();
    }

    /** Deletes a group's files and drops it from the user's list. */
    public void removeSticker(String name) {
        List<StickerInfo> stickers = StickerStorage.getInstance().getStickers(context);
        for (StickerInfo info : new ArrayList<>(stickers)) {
            if (info.getName().equals(name)) {
                delete(new File(info.getDir()));
                if (info.getIconUrl() != null) {
                    new File(info.getIconUrl()).delete();
                }
                stickers.remove(info);
            }
        }
        StickerStorage.getInstance().saveStickers(context, stickers);
        stickerList = stickers;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
