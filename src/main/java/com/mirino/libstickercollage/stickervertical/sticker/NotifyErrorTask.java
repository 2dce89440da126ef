/*
 * A Runnable that calls error() on the given StickerListCallback, so a load failure can be handed
 * to an executor.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

class NotifyErrorTask implements Runnable {
    final StickerUnlocker owner;
    final StickerListCallback callback;

    NotifyErrorTask(StickerUnlocker stickerUnlocker, StickerListCallback callback) {
        this.owner = stickerUnlocker;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.error();
    }
}
