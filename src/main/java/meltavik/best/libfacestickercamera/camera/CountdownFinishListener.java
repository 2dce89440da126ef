package meltavik.best.libfacestickercamera.camera;

import android.view.View;

import meltavik.best.libfacestickercamera.view.circleProgress.CircleTimer;

class CountdownFinishListener implements CircleTimer.TimerFinishCallback {
    final StickerCameraActivity activity;

    CountdownFinishListener(StickerCameraActivity stickerCameraActivity) {
        this.activity = stickerCameraActivity;
    }

    @Override
    public void onTimerFinish() {
        // INVISIBLE keeps the timer's layout space.
        this.activity.circleTimer.setVisibility(View.INVISIBLE);
        if (this.activity.torchEnabled) {
            this.activity.flashMode = "torch";
            this.activity.cameraController.setFlashMode(this.activity.flashMode);
            new Thread(this.activity.progressRunnable).start();
            return;
        }
        // Without torch, the flash shows; flashShotPending is static, so it is shared by all
        // StickerCameraActivity instances.
        this.activity.lightView.setVisibility(View.VISIBLE);
        this.activity.lightView.startFlash();
        StickerCameraActivity.flashShotPending = true;
    }
}
