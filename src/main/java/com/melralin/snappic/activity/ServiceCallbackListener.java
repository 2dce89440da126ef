/*
 * Load callback that passes each LoadResult straight to onMediaLoaded on the PhotoSelectActivity
 * it was created with, and does nothing else.
 */
package com.melralin.snappic.activity;

import org.aurona.lib.service.LoadResult;
import org.aurona.lib.service.OnLoadListener;

class ServiceCallbackListener implements OnLoadListener {

    final PhotoSelectActivity activity;

    ServiceCallbackListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(LoadResult result) {
        activity.onMediaLoaded(result);
    }
}
