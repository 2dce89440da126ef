package meltavik.best.libfacestickercamera.camera;

import android.view.MotionEvent;
import android.view.View;

/**
 * Passes every touch on the attached view to textSwitchView. Its return value decides whether the
 * event is consumed.
 */
class TouchForwardListener implements View.OnTouchListener {
    final StickerCameraActivity cameraActivity;

    TouchForwardListener(StickerCameraActivity activity) {
        this.cameraActivity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return this.cameraActivity.textSwitchView.dispatchTouchEvent(event);
    }
}
