package meltavik.best.libfacestickercamera.camera;

import android.view.View;

/**
 * Forwards taps to the album hook refreshCamera on the activity; the clicked view is ignored.
 */
class CameraShutterClickListener implements View.OnClickListener {
    final StickerCameraActivity activity;

    CameraShutterClickListener(StickerCameraActivity stickerCameraActivity) {
        this.activity = stickerCameraActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.refreshCamera();
    }
}
