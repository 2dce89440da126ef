/*
 * Unpacks a downloaded sticker zip on a background thread, then registers and reads the unpacked
 * folder, marks the zip ready and posts FinishDownloadTask to the main thread.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import java.io.File;

/*****************下载素材的文件*********************/
class DownloadTask implements Runnable {
    final DownloadProgressCallback parent;

    DownloadTask(DownloadProgressCallback callback) {
        this.parent = callback;
    }

    @Override
    public void run() {
        StickerUtils.unzip(this.parent.zipPath, this.parent.unzipDir);
        this.parent.loader.owner.addMaterialPath(this.parent.unzipDir);
        this.parent.loader.owner.readMaterialDir(new File(this.parent.unzipDir));
        // zipReady is set only after the folder has been read, so the icon side sees the zip as
        // ready only once its stickers are read.
        this.parent.loader.owner.zipReady = true;
        BackgroundExecutor.MainThreadExecutor.getInstance().execute(new FinishDownloadTask(this));
    }
}
