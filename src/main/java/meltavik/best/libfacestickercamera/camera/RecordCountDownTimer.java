package meltavik.best.libfacestickercamera.camera;

import android.view.View;

import meltavik.best.libfacestickercamera.tools.CaptureCountDown;

class RecordCountDownTimer extends CaptureCountDown {
    final StickerCameraActivity cameraActivity;

    RecordCountDownTimer(StickerCameraActivity recordingActivity, long totalMillis, long intervalMillis) {
        super(totalMillis, intervalMillis);
        this.cameraActivity = recordingActivity;
    }

    @Override
    public void onTick(long ms) {
        this.cameraActivity.hintMessage.setTextSize(24.5f);
        // Adding 500 ms before the integer division rounds to the nearest second: 2600 ms shows 3,
        // and 2400 ms shows 2.
        this.cameraActivity.hintMessage.setHintText(String.valueOf((int) (ms + 500L) / 1000));
        this.cameraActivity.hintMessage.show();
    }

    @Override
    public void onFinish() {
        this.cameraActivity.isCountingDown = false;
        // Video path: if no preview size is found, the capture is cancelled and the controls are
        // enabled again. Otherwise restoreCaptureUi continues.
        if (this.cameraActivity.countdownPending) {
            this.cameraActivity.videoSize = this.cameraActivity.getVideoSize(this.cameraActivity.surfaceWidth);
            if (this.cameraActivity.videoSize == null) {
                this.cameraActivity.countdownPending = false;
                this.cameraActivity.enableViewsWhenCapture();
                return;
            }
            this.cameraActivity.prepareVideoCapture();
            return;
        }
        // Both photo paths set flashShotPending. Without the torch, lightView flashes first.
        if (this.cameraActivity.torchEnabled) {
            StickerCameraActivity.flashShotPending = true;
        } else {
            this.cameraActivity.lightView.setVisibility(View.VISIBLE);
            this.cameraActivity.lightView.startFlash();
            StickerCameraActivity.flashShotPending = true;
        }
    }
}
