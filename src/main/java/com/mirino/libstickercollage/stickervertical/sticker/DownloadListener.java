package com.mirino.libstickercollage.stickervertical.sticker;

/**
 * Told on the main thread how a group's download goes.
 */
public interface DownloadListener {
    void onProgress(int done, int total);

    void onComplete();

    void error();
}
