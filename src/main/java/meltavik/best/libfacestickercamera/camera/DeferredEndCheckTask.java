package meltavik.best.libfacestickercamera.camera;

class DeferredEndCheckTask implements Runnable {
    final StickerCameraActivity cameraActivity;

    DeferredEndCheckTask(StickerCameraActivity stickerCameraActivity) {
        this.cameraActivity = stickerCameraActivity;
    }

    @Override
    public void run() {
        // Does nothing once the activity is destroyed, since this may run after teardown.
        if (!this.cameraActivity.isDestroyed) {
            this.cameraActivity.checkCameraReady();
        }
    }
}
