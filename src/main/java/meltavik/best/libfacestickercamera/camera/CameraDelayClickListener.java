/*
 * Delay button listener: each tap calls the StickerCameraActivity's onRadioClick, and the clicked
 * view is not used.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class CameraDelayClickListener implements View.OnClickListener {
    final StickerCameraActivity activity;

    CameraDelayClickListener(StickerCameraActivity stickerCameraActivity) {
        this.activity = stickerCameraActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onRadioClick();
    }
}
