/*
 * Click handler whose only action is calling redo on the SnapPicMain2Activity it holds.
 */
package com.melralin.snappic.activity;

import android.view.View;

class SecondaryClickListener implements View.OnClickListener {

    final SnapPicMain2Activity activity;

    SecondaryClickListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.redo();
    }
}
