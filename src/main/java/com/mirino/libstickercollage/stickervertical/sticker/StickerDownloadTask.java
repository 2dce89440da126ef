/*
 * Downloads one sticker group's files into a sticker folder under the app's package name: its zip
 * of stickers if it has one, and its icon. The zip goes through DownloadProgressCallback and
 * DownloadTask, and the icon through DownloadCompleteCallback. Each side sets its own ready flag
 * on the StickerUnlocker, and whichever finishes second refreshes the stickers and tells the
 * listener. If either download fails to start, DownloadErrorTask is posted to the main thread.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import android.content.Context;
import android.text.TextUtils;

import com.mirino.libstickercollage.stickervertical.net.http.FileDownloader;

import java.io.File;
import java.io.IOException;

/*****************下载素材的文件*********************/
class StickerDownloadTask implements Runnable {
    final StickerUnlocker owner;
    final StickerGroup group;
    final Context context;
    final FileDownloader downloader;
    final DownloadListener callback;

    StickerDownloadTask(StickerUnlocker stickerUnlocker, StickerGroup stickerGroup, Context context, FileDownloader err, DownloadListener sticker) {
        this.owner = stickerUnlocker;
        this.group = stickerGroup;
        this.context = context;
        this.downloader = err;
        this.callback = sticker;
    }

    @Override
    public void run() {
        String zipPath = this.group.getStickers_zip();
        // With an empty zip address, only the icon is fetched.
        if (!TextUtils.isEmpty(zipPath)) {
            try {
                // The local name is the part after the last slash; for an address ending in
                // "/cats.zip" it is "cats.zip".
                String filename = zipPath.substring(zipPath.lastIndexOf("/") + 1);
                String localPath = StickerUnlocker.storageRoot + this.context.getPackageName() + "/sticker/" + filename;
                String unzipDir = StickerUnlocker.storageRoot + this.context.getPackageName() + "/sticker/" + this.group.getName() + "_material/";
                String stickerDir = StickerUnlocker.storageRoot + this.context.getPackageName() + "/sticker/";
                // Both paths must resolve inside the sticker folder before anything is written; a
                // failed check throws into the catch below.
                requireInside(stickerDir, localPath);
                requireInside(stickerDir, unzipDir);
                this.downloader.download(this.group.getStickers_zip(), localPath, new DownloadProgressCallback(this, localPath, unzipDir));
            } catch (Exception e) {
                // A zip failure reaches the listener on the main thread, as an icon failure below
                // does.
                BackgroundExecutor.MainThreadExecutor.getInstance().execute(new DownloadErrorTask(this));
            }
        }
        // The icon download runs even when the zip step failed.
        try {
            String filename = StickerUtils.getFileName(group.getIcon());
            String localPath = StickerUnlocker.storageRoot + this.context.getPackageName() + "/sticker/" + filename;
            requireInside(StickerUnlocker.storageRoot + this.context.getPackageName() + "/sticker/", localPath);
            this.downloader.download(this.group.getIcon(), localPath, new DownloadCompleteCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            BackgroundExecutor.MainThreadExecutor.getInstance().execute(new DownloadErrorTask(this));
        }
    }

    private static void requireInside(String baseDir, String path) throws IOException {
        // Canonical paths resolve "..", so a group named "../x" gives an unpack folder that
        // resolves beside the sticker folder rather than inside it, and that path is rejected.
        String base = new File(baseDir).getCanonicalPath();
        String target = new File(path).getCanonicalPath();
        // Adding the separator also rejects the base itself and any sibling that shares its
        // prefix, such as "sticker2" next to "sticker".
        if (!target.startsWith(base + File.separator)) {
            throw new IOException("Path outside sticker directory: " + path);
        }
    }
}
