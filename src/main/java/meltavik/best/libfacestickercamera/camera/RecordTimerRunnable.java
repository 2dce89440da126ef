/*
 * Drives a four-second recording. It hands recordLoop to recordExecutor, then keeps adding the
 * time since lastTime to elapsedTime. At four seconds it clears isRecording, which ends
 * RecordRunnable's loop, and removes recordCompleteTask from mHandler.
 */
package meltavik.best.libfacestickercamera.camera;

class RecordTimerRunnable implements Runnable {
    final CameraActivity activity;

    RecordTimerRunnable(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void run() {
        this.activity.recordExecutor.execute(this.activity.recordLoop);
        boolean running = true;
        // Busy-waits until four seconds of recording have elapsed
        while (running) {
            this.activity.currentTime = System.currentTimeMillis();
            CameraActivity cameraActivity = this.activity;
            // elapsedTime and lastTime are activity fields, never reset here, so they must be
            // current before run; an elapsedTime already at 4000 stops after one pass.
            cameraActivity.elapsedTime += this.activity.currentTime - this.activity.lastTime;
            this.activity.lastTime = this.activity.currentTime;
            if (this.activity.elapsedTime >= 4000) {
                this.activity.isRecording = false;
                this.activity.mHandler.removeCallbacks(this.activity.recordCompleteTask);
                running = false;
            }
        }
    }
}
