/*
 * Runs on the thread that VideoLongClickListener starts. It locks the shutter, sends mHandler code
 * 25957 for the video display, creates the output file and keeps its path, toggles recording,
 * stamps the start time, and posts startRecordRunnable to captureProgress so it runs on the UI
 * thread.
 */
package meltavik.best.libfacestickercamera.camera;

class VideoRecordStarter implements Runnable {
    final VideoLongClickListener owner;

    VideoRecordStarter(VideoLongClickListener listener) {
        super();
        this.owner = listener;
    }

    public void run() {
        this.owner.camera.shutterLocked = true;
        this.owner.camera.mHandler.sendEmptyMessage(25957);
        this.owner.camera.outputFile = this.owner.camera.createOutputFile(2);
        this.owner.camera.videoPath = this.owner.camera.outputFile.getPath();
        this.owner.camera.toggleVideoRecording();
        this.owner.camera.videoStartTime = System.currentTimeMillis();
        this.owner.camera.captureProgress.setIsVideoOk(false);
        this.owner.camera.captureProgress.post(this.owner.camera.startRecordRunnable);
    }
}
