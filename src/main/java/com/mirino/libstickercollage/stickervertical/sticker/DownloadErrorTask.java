/*
 * Reports a failed sticker group download to its listener, if one was given; StickerDownloadTask
 * posts it to the main thread.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

class DownloadErrorTask implements Runnable {
    final StickerDownloadTask owner;

    DownloadErrorTask(StickerDownloadTask stickerDownloadTask) {
        this.owner = stickerDownloadTask;
    }

    @Override
    public void run() {
        if (this.owner.callback != null) {
            this.owner.callback.error();
        }
    }
}
