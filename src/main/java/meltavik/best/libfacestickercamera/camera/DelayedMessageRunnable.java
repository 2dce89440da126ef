/*
 * Meant for a worker thread: it sleeps half a second, then sends message 4 (setupVideo in
 * PicPreviewHandler) to uiHandler. If interrupted, it prints the trace and sends nothing.
 */
package meltavik.best.libfacestickercamera.camera;

class DelayedMessageRunnable implements Runnable {
    final StickerPreviewActivity activity;

    DelayedMessageRunnable(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(500);
            this.activity.uiHandler.sendEmptyMessage(4);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
