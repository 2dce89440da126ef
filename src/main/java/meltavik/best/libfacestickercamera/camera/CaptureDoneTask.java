package meltavik.best.libfacestickercamera.camera;

/**
 * Ends a recording that ran long enough: stops the encoder, then goes on as
 * toggleVideoRecording's stop branch does (the video preview), and enables the controls again.
 */
class CaptureDoneTask implements Runnable {

    final StickerCameraActivity activity;

    CaptureDoneTask(StickerCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.stickerImage.stopRecording(false);
        activity.toggleVideoRecording();
        activity.mHandler.sendEmptyMessage(14721);
    }
}
