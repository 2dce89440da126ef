/*
 * Runs on the UI thread for RecordRunnable when a recording is too short. It re-enables the record
 * control, resets recording with recordFlag and shows a short toast.
 */
package meltavik.best.libfacestickercamera.camera;

import android.widget.Toast;

class RecordTooShortToast implements Runnable {
    final RecordRunnable recordRunnable;

    RecordTooShortToast(RecordRunnable recordRunnable) {
        this.recordRunnable = recordRunnable;
    }

    @Override
    public void run() {
        this.recordRunnable.activity.recordProgress.setEnabled(true);
        this.recordRunnable.activity.resetRecording(this.recordRunnable.activity.recordFlag);
        Toast.makeText(this.recordRunnable.activity, "Recording time is too short!", Toast.LENGTH_SHORT).show();
    }
}
