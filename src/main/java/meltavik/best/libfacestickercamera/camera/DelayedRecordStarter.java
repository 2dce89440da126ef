/*
 * Starts video recording from a Runnable: it locks the shutter, sends mHandler code 25957 for the
 * video display, creates the output file and stores its path, toggles recording, stamps the start
 * time, and posts startRecordRunnable to captureProgress.
 */
package meltavik.best.libfacestickercamera.camera;

class DelayedRecordStarter implements Runnable {

    final StickerCameraActivity camera;

    DelayedRecordStarter(StickerCameraActivity activity) {

        this.camera = activity;
    }

    public void run() {
        this.camera.shutterLocked = true;

        if(this.camera.shutterLocked) {
            this.camera.mHandler.sendEmptyMessage(25957);
            this.camera.outputFile = this.camera.createOutputFile(2);
            this.camera.videoPath = this.camera.outputFile.getPath();
            this.camera.toggleVideoRecording();
            this.camera.videoStartTime = System.currentTimeMillis();
            this.camera.captureProgress.setIsVideoOk(false);
            this.camera.captureProgress.post(this.camera.startRecordRunnable);
        }
    }
}
