/*
 * A Runnable that passes the StickerUnlocker's sticker list to the callback's onLoaded, reading
 * the list when it runs rather than when it was made.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

class NotifySuccessTask implements Runnable {
    final StickerUnlocker owner;
    final StickerListCallback callback;

    NotifySuccessTask(StickerUnlocker stickerUnlocker, StickerListCallback callback) {
        this.owner = stickerUnlocker;
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.onLoaded(this.owner.stickerList);
    }
}
