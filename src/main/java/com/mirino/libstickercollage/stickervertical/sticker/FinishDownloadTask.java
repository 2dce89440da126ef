/*
 * Finishes a sticker group on the main thread once its zip is unpacked, but only if the icon
 * download has also completed; if not, DownloadCompleteCallback does it when the icon arrives.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

class FinishDownloadTask implements Runnable {
    final DownloadTask downloadTask;

    FinishDownloadTask(DownloadTask stickerDownloadTask) {
        this.downloadTask = stickerDownloadTask;
    }

    @Override
    public void run() {
        DownloadProgressCallback progressCallback = this.downloadTask.parent;
        StickerDownloadTask loader = progressCallback.loader;
        if (loader.owner.iconReady) {
            this.downloadTask.parent.loader.owner.zipReady = false;
            this.downloadTask.parent.loader.owner.iconReady = false;
            // The flags are reset first, so a later group download waits again for both parts.
            this.downloadTask.parent.loader.owner.refreshStickers();
            DownloadListener listener = this.downloadTask.parent.loader.callback;
            if (listener != null) {
                listener.onComplete();
            }
        }
    }
}
