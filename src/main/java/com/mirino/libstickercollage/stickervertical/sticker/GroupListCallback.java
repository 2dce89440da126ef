/*
 * Receives the result of the sticker catalogue request and passes it to StickerManager for
 * parsing. An answer that parses marks the cached copy as just updated. An answer that fails to
 * parse gets a cache duration of 0, so the next loadStickerGroups call treats it as expired and
 * asks the server again.
 */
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
        // No answer and no cache: the status goes to failure as for a bad answer.
        StickerManager.handleResponse(this.manager, null, this.context);
    }

    @Override
    public void onSuccess(String response) {
        if (StickerManager.handleResponse(this.manager, response, this.context)) {
            new JsonCacheLoader(this.context)
                    .markUpdated(this.context, StickerManager.catalogueUrl());
        } else {
            new JsonCacheLoader(this.context)
                    .setCacheDuration(this.context, StickerManager.catalogueUrl(), 0L);
        }
    }
}
