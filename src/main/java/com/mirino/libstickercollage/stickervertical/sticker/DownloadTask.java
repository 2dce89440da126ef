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
        org.aurona.lib.m.a_2.a(this.parent.zipPath, this.parent.unzipDir);
        this.parent.loader.owner.addMaterialPath(this.parent.unzipDir);
        this.parent.loader.owner.readMaterialDir(new File(this.parent.unzipDir));
        BackgroundExecutor.MainThreadExecutor.getInstance().execute(new FinishDownloadTask(this));
    }
}
