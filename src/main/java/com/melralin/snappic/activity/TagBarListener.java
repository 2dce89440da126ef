package com.melralin.snappic.activity;

import com.melralin.snappic.snap.BestTagBarView;
import com.melralin.snappic.snap.TagStyle;

/**
 * The tag bar's style is the next tag's style; done puts the typed tag on the picture, and the
 * top bar's add then opens a new one.
 */
class TagBarListener implements BestTagBarView.OnTagNewListener {
    final SnapPicMain2Activity activity;

    TagBarListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onTagStyleSelected(TagStyle style) {
        activity.tagStyle = style;
    }

    @Override
    public void onTagDone() {
        activity.hideTagInput();
        activity.pendingAction = 4;
    }
}
