/*
 * Load callback for the MediaLoaderService path in FolderToggleClickListener. It passes the result
 * to onMediaLoaded and then shuts the service singleton down, so each later load initialises the
 * service again.
 */
package com.melralin.snappic.activity;

import org.aurona.lib.service.LoadResult;
import org.aurona.lib.service.MediaLoaderService;
import org.aurona.lib.service.OnLoadListener;

class ServiceLoadStopListener implements OnLoadListener {

    final FolderToggleClickListener owner;

    ServiceLoadStopListener(FolderToggleClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onLoaded(LoadResult result) {
        owner.activity.onMediaLoaded(result);
        MediaLoaderService.shutdown();

    }

}
