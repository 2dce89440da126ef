/*
 * Handles the result of loading the sticker list for the settings screen. A non-empty list is
 * saved through StickerStorage and then added to the adapter. A null or empty list, or a load
 * error, shows the empty-state view found inside the given container.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.view.View;

import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.sticker.StickerInfo;
import com.mirino.libstickercollage.stickervertical.sticker.StickerStorage;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUnlocker;

import java.util.List;

class StickerLoadHandler implements StickerUnlocker.StickerListCallback {
    final StickerSettingFragment owner;
    final View emptyView;
    final StickerSettingFragment.StickerAdapter callback;

    StickerLoadHandler(StickerSettingFragment owner, View emptyView, StickerSettingFragment.StickerAdapter callback) {
        this.owner = owner;
        this.emptyView = emptyView;
        this.callback = callback;
    }

    @Override
    public void onLoaded(List<StickerInfo> stickers) {
        if (stickers == null || stickers.size() == 0) {
            // empty_view is looked up inside the passed view on each call, so that view must
            // contain it.
            emptyView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
        } else {
            // The list is stored first and only then handed to the adapter for display.
            StickerStorage.getInstance().saveStickers(owner.getContext(), stickers);
            callback.addStickers(stickers);
        }
    }

    @Override
    public void error() {
        emptyView.findViewById(R.id.empty_view).setVisibility(View.VISIBLE);
    }
}
