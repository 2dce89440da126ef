/*
 * A Runnable that calls complete() on its StickerUnlocker, so that call can be handed to an
 * executor.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

class CompleteTask implements Runnable {
    final StickerUnlocker owner;

    CompleteTask(StickerUnlocker stickerUnlocker) {
        this.owner = stickerUnlocker;

    }

    @Override
    public void run() {
        this.owner.complete();
    }
}
