/*
 * Times a video recording on a worker thread, one recordInterval per step. It runs until
 * recordLimit is passed or isRecording is cleared. A total under one second is rejected: the flags
 * and progress are reset and a toast is shown on the UI thread. Otherwise the recording counts as
 * long enough, and a stop requested during recording is done now.
 */
package meltavik.best.libfacestickercamera.camera;

import android.util.Log;

class RecordRunnable implements Runnable {
    final CameraActivity activity;

    RecordRunnable(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void run() {
        Log.d("lucatest", "recordRunnable run");
        this.activity.recordLongEnough = false;
        long recordedTime = 0;
        while (recordedTime <= this.activity.recordLimit && this.activity.isRecording) {
            long startTime = System.currentTimeMillis();
            long endTime = System.currentTimeMillis();
            // The two times are read back to back, so remaining is close to recordInterval, and
            // each step sleeps about that long.
            long remaining = this.activity.recordInterval - (endTime - startTime);
            if (remaining > 0) {
                try {
                    Thread.sleep(this.activity.recordInterval - (endTime - startTime));
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            // Time is counted in steps, not read from the clock. With an interval of 100, stopping
            // after nine steps gives 900 and is rejected, while ten steps give 1000 and are
            // accepted.
            recordedTime += this.activity.recordInterval;
            if (recordedTime > 1000) {
                this.activity.recordLongEnough = true;
            }
        }
        Log.d("lucatest", "recordRunnable run 2");
        // Recordings shorter than one second are rejected
        if (recordedTime < 1000) {
            Log.d("lucatest", "recordRunnable run 3");
            this.activity.recordLongEnough = false;
            this.activity.finishRequested = false;
            this.activity.recordProgress.setProcess(0);
            // The toast and the reset of the controls have to run on the UI thread.
            this.activity.runOnUiThread(new RecordTooShortToast(this));
            return;
        }
        Log.d("lucatest", "recordRunnable run 4");
        this.activity.recordLongEnough = true;
        if (this.activity.finishRequested) {
            // A stop request made before the recording was long enough is done here.
            this.activity.stopRecord();
        }
    }
}
