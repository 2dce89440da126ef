/*
 * Finishes the settings activity it was built with when the view it is set on is clicked, which
 * leaves that screen.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

/**
 * Closes the camera settings.
 */
class SettingBackClickListener implements View.OnClickListener {
    final CameraSettingActivity activity;

    SettingBackClickListener(CameraSettingActivity cameraSettingActivity) {
        this.activity = cameraSettingActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
