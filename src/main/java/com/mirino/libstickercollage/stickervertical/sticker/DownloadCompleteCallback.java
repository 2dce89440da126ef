/*
 * Handles the end of a sticker group's icon download: it marks the icon ready and, if the zip side
 * has already finished, finishes the group.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import com.mirino.libstickercollage.stickervertical.net.http.FileDownloader;

class DownloadCompleteCallback extends FileDownloader.Callback {
    final StickerDownloadTask owner;

    DownloadCompleteCallback(StickerDownloadTask stickerDownloadTask) {
        this.owner = stickerDownloadTask;
    }

    @Override
    public void onComplete() {
        this.owner.owner.iconReady = true;
        // Both flags are cleared before the refresh, so the next download starts with neither part
        // ready.
        if (this.owner.owner.zipReady) {
            this.owner.owner.zipReady = false;
            this.owner.owner.iconReady = false;
            this.owner.owner.refreshStickers();
            if(owner.callback!=null){
                owner.callback.onComplete();
            }
        }
    }
}
