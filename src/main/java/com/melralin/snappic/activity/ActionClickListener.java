/*
 * Click handler that ignores which view was clicked and calls showCropBar on the
 * SnapPicMain2Activity it was built with.
 */
package com.melralin.snappic.activity;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final SnapPicMain2Activity activity;

    ActionClickListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showCropBar();
    }
}
