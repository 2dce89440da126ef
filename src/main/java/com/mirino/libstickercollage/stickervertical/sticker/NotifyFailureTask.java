/*
 * A Runnable that reports a failed sticker load by calling error() on the given
 * StickerListCallback when it runs.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

class NotifyFailureTask implements Runnable {
    final StickerUnlocker owner;
    final StickerListCallback callback;

    NotifyFailureTask(StickerUnlocker stickerUnlocker, StickerListCallback callback) {
        this.owner = stickerUnlocker;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.error();
    }
}
