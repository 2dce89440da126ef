package meltavik.best.libfacestickercamera.camera;

/**
 * Waits 500 ms off the main thread, then posts message 26728 to mHandler. An interrupt means the
 * message is never sent.
 */
class DelayedMessageTask implements Runnable {
    final StickerCameraActivity cameraActivity;

    DelayedMessageTask(StickerCameraActivity stickerCameraActivity) {
        this.cameraActivity = stickerCameraActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            this.cameraActivity.mHandler.sendEmptyMessage(26728);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
