package com.melralin.snappic.activity;

import org.aurona.lib.filter.listener.OnFilterFinishedListener;

/**
 * The filter is on the picture: any waiting dialog goes.
 */
class FilterApplyCallback implements OnFilterFinishedListener {
    final SnapPicMain2Activity activity;

    FilterApplyCallback(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void postFinished() {
        activity.dismissDialog();
    }
}
