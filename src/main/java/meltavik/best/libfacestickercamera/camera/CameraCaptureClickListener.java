/*
 * Handles the capture button on the sticker camera. With a countdown set, it locks the capture
 * controls, marks the countdown pending and starts the timer. Otherwise it works out a video size
 * from the surface width and prepares capture, unlocking the controls again if no size is found.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class CameraCaptureClickListener implements View.OnClickListener {
    final StickerCameraActivity activity;

    CameraCaptureClickListener(StickerCameraActivity stickerCameraActivity) {
        this.activity = stickerCameraActivity;
    }

    @Override
    public void onClick(View view) {
        // Any nonzero countdown takes the timer path, and capture does not start here.
        if (this.activity.countdownSeconds != 0) {
            this.activity.disableViewsWhenCapture();
            this.activity.countdownPending = true;
            this.activity.startCountdownTimer();
            return;
        }
        this.activity.disableViewsWhenCapture();
        this.activity.videoSize = this.activity.getVideoSize(this.activity.surfaceWidth);
        // A null size means capture can't start, so the controls are unlocked again.
        if (this.activity.videoSize == null) {
            this.activity.enableViewsWhenCapture();
        } else {
            this.activity.prepareVideoCapture();
        }
    }
}
