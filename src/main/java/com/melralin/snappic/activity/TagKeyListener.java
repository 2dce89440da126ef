/*
 * Ends tag input when Enter is released in the tag's text box.
 */
package com.melralin.snappic.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * Enter finishes the tag.
 */
class TagKeyListener implements View.OnKeyListener {
    final SnapPicMain2Activity activity;

    TagKeyListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Enter's key-up counts, so one press ends input once rather than on both down and
        // up.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.hideTagInput();
            return true;
        }
        // Other keys stay unhandled and reach the text box as usual.
        return false;
    }
}
