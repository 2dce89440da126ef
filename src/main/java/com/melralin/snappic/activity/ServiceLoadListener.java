/*
 * Load callback for the MediaLoaderTask path in FolderToggleClickListener, forwarding each result
 * to the owning activity's onMediaLoaded.
 */
package com.melralin.snappic.activity;

import org.aurona.lib.service.LoadResult;
import org.aurona.lib.service.OnLoadListener;

class ServiceLoadListener implements OnLoadListener {

    final FolderToggleClickListener owner;

    ServiceLoadListener(FolderToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(LoadResult result) {
        owner.activity.onMediaLoaded(result);
    }
}
