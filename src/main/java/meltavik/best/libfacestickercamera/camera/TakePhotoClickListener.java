/*
 * Handles a tap on the photo shutter. Unless a capture is already done, it records the event,
 * unlocks the shutter, disables the mode and capture-time views, and then starts exactly one of
 * three capture paths.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class TakePhotoClickListener implements View.OnClickListener {
    final StickerCameraActivity camera;

    TakePhotoClickListener(StickerCameraActivity activity) {
        super();
        this.camera = activity;
    }

    public void onClick(View v) {
        if(!this.camera.captureDone) {
            this.camera.trackEvent("take_photo");
            this.camera.shutterLocked = false;
            this.camera.currentModeView.setEnabled(false);
            this.camera.disableViewsWhenCapture();
            // A non-zero countdown comes first, then torch mode, then the on-screen flash, which
            // matches the handler case that also sets flashShotPending.
            if(this.camera.countdownSeconds != 0) {
                this.camera.startCountdownTimer();
            }
            else if(this.camera.torchEnabled) {
                this.camera.captureProgress.setEnabled(false);
                // The torch path sets the flash mode before it starts progressRunnable on its own
                // thread.
                this.camera.flashMode = "torch";
                this.camera.cameraController.setFlashMode(this.camera.flashMode);
                new Thread(this.camera.progressRunnable).start();
            }
            else {
                this.camera.captureProgress.setEnabled(false);
                this.camera.lightView.setVisibility(View.VISIBLE);
                this.camera.lightView.startFlash();
                StickerCameraActivity.flashShotPending = true;
            }
        }
    }
}
