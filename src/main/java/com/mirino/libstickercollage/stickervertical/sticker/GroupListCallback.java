package com.mirino.libstickercollage.stickervertical.sticker;

import android.content.Context;

import com.mirino.libstickercollage.stickervertical.net.http.JsonCacheLoader;

class GroupListCallback implements JsonCacheLoader.Listener {
    final StickerManager manager;
    final Context context;

    GroupListCallback(StickerManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onFailure() {
    }

    @Override
    public void onSuccess(String s) {
        // Only a successful parse marks the cache as updated; otherwise the cache duration is set
        // to 0.
        if (StickerManager.handleResponse(this.manager, s, this.context)) {
            new JsonCacheLoader(this.context)
                    .markUpdated(this.context, "http://materials.example/Material_library/public/V1/SparkleCamera/getGroupStickers?statue=2");
        } else {
            new JsonCacheLoader(this.context)
                    .setCacheDuration(this.context, "http://materials.example/Material_library/public/V1/SparkleCamera/getGroupStickers?statue=2", 0L);
        }
    }
}
