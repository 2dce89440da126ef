package com.melralin.snappic.activity;

import com.melralin.snappic.snap.BestKeyboardLayout;

/**
 * The keyboard closed while a tag was typed (the layout grew back): the tag is finished.
 */
class KeyboardSizeListener implements BestKeyboardLayout.OnSizeChangedListener {
    final SnapPicMain2Activity activity;

    KeyboardSizeListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (oldHeight > 0 && height > oldHeight && activity.isTagBarActive) {
            activity.hideTagInput();
        }
    }
}
