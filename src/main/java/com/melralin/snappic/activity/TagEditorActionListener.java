/*
 * Any editor action from the tag's text box, whatever its actionId, ends tag input through
 * hideTagInput.
 */
package com.melralin.snappic.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's done key finishes the tag.
 */
class TagEditorActionListener implements TextView.OnEditorActionListener {
    final SnapPicMain2Activity activity;

    TagEditorActionListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        activity.hideTagInput();
        // Returning true marks the action as consumed.
        return true;
    }
}
