/*
 * Click handler whose only action is calling undo on the SnapPicMain2Activity it holds.
 */
package com.melralin.snappic.activity;

import android.view.View;

class MainMenuClickListener implements View.OnClickListener {

    final SnapPicMain2Activity activity;

    MainMenuClickListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.undo();
    }
}
