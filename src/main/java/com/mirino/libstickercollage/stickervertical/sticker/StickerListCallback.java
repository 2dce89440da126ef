/*
 * Receives the downloaded groups once they are read, or a call to error().
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import java.util.List;

public interface StickerListCallback {
    void onLoaded(List<StickerInfo> stickers);

    void error();
}
