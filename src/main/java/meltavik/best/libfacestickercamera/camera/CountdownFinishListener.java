package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.view.circleProgress.CircleTimer;

class CountdownFinishListener implements CircleTimer.TimerFinishCallback {
    final StickerCameraActivity activity;

    CountdownFinishListener(StickerCameraActivity stickerCameraActivity) {
        this.activity = stickerCameraActivity;
    }

    @Override
    public void onTimerFinish() {
        // 4 is View.INVISIBLE, which keeps the timer's layout space.
        this.activity.circleTimer.setVisibility(4);
        if (this.activity.torchEnabled) {
            this.activity.flashMode = "torch";
            this.activity.cameraController.setFlashMode(this.activity.flashMode);
            new Thread(this.activity.progressRunnable).start();
            return;
        }
        // Without torch, 0 is View.VISIBLE; flashShotPending is static, so it is shared by all
        // StickerCameraActivity instances.
        this.activity.lightView.setVisibility(0);
        this.activity.lightView.startFlash();
        StickerCameraActivity.flashShotPending = true;
    }
}
