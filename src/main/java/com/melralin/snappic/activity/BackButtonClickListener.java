package com.melralin.snappic.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * The back button does what the Back key does: close the open tool, else leave.
 */
class BackButtonClickListener implements View.OnClickListener {
    final SnapPicMain2Activity activity;

    BackButtonClickListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
