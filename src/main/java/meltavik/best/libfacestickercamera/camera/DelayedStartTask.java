package meltavik.best.libfacestickercamera.camera;

/**
 * Waits 500 ms off the main thread, then posts message 4 so the handler sets up the player.
 */
class DelayedStartTask implements Runnable {
    final VideoPreviewActivity activity;

    DelayedStartTask(VideoPreviewActivity VideoPreviewActivity) {
        this.activity = VideoPreviewActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500L);
            this.activity.handler.sendEmptyMessage(4);
        } catch (InterruptedException ie) {
            ie.printStackTrace();
        }
    }
}
