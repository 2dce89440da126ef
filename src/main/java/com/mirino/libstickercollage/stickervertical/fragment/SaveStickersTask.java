/*
 * Writes the sticker order to storage off the main thread, as the string form of a JSON array of
 * names that was built before the task was queued.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import org.json.JSONArray;

import com.mirino.libstickercollage.stickervertical.sticker.StickerStorage;

class SaveStickersTask implements Runnable {
    final StickerSettingFragment.StickerAdapter adapter;
    final JSONArray stickerJson;

    SaveStickersTask(StickerSettingFragment.StickerAdapter stickerAdapter, JSONArray stickerData) {
        this.adapter = stickerAdapter;
        this.stickerJson = stickerData;
    }

    @Override
    public void run() {
        // The context is taken from the fragment when the task runs, not when it was made.
        StickerStorage.getInstance().saveStickerOrder(this.adapter.fragment.getContext(), this.stickerJson.toString());
    }
}
