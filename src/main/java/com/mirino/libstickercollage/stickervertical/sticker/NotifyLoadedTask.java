/*
 * A Runnable that, when run, has its StickerUnlocker read the stickers and give them to the given
 * callback.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

class NotifyLoadedTask implements Runnable {
    final StickerUnlocker owner;
    final StickerListCallback callback;

    NotifyLoadedTask(StickerUnlocker stickerUnlocker, StickerListCallback callback) {

        this.owner = stickerUnlocker;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.owner.readStickers(this.callback);
    }
}
