/*
 * Press-and-hold comparison. On finger down, the activity's originalImage view is filled from
 * loadOriginal and shown. On lift or cancel, it is hidden and emptied.
 */
package com.melralin.snappic.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * While pressed, shows the picture as it was opened over the edited one.
 */
class OriginalImageTouchListener implements View.OnTouchListener {
    final SnapPicMain2Activity activity;

    OriginalImageTouchListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.originalImage.setImageBitmap(activity.loadOriginal());
            activity.originalImage.setVisibility(View.VISIBLE);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            activity.originalImage.setVisibility(View.INVISIBLE);
            // Clearing the bitmap drops the view's hold on the loaded original between presses.
            activity.originalImage.setImageBitmap(null);
        }
        // Returning true claims the gesture, so the later up or cancel event reaches this listener
        // and hides the overlay.
        return true;
    }
}
