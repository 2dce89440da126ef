/*
 * Follows the download of a sticker group's zip. Progress counts go straight to the listener, and
 * when the download completes the unpacking goes to the background pool in a DownloadTask.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import com.mirino.libstickercollage.stickervertical.net.http.FileDownloader;

/*****************下载素材的文件*********************/
class DownloadProgressCallback extends FileDownloader.Callback {
    final StickerDownloadTask loader;
    final String zipPath;
    final String unzipDir;

    DownloadProgressCallback(StickerDownloadTask stickerDownloadTask, String zipPath, String unzipDir) {
        this.loader = stickerDownloadTask;
        this.zipPath = zipPath;
        this.unzipDir = unzipDir;
    }

    @Override
    public void onComplete() {
        // The zip is marked ready by DownloadTask once it is unpacked.
        BackgroundExecutor.getExecutor().execute(new DownloadTask(this));
    }

    @Override
    public void onProgress(int done, int total) {
        if (this.loader.callback != null) {
            // done and total are passed on unchanged, so the listener sees the downloader's own
            // units.
            this.loader.callback.onProgress(done, total);
        }
    }
}
