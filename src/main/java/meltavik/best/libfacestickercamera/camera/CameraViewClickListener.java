/*
 * Tools button listener: each tap asks the StickerCameraActivity to show its tools popup anchored
 * to the tapped view.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class CameraViewClickListener implements View.OnClickListener {
    final StickerCameraActivity activity;

    CameraViewClickListener(StickerCameraActivity stickerCameraActivity) {
        this.activity = stickerCameraActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.showToolsPopup(view);
    }
}
