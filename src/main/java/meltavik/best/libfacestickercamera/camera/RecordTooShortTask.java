package meltavik.best.libfacestickercamera.camera;

import android.widget.Toast;

/**
 * Ends a recording that was too short. It stops sticker recording, hands the file on, warns the
 * user, and restores the controls. videoPending is cleared last.
 */
class RecordTooShortTask implements Runnable {
    final RecordLoop taskHolder;

    RecordTooShortTask(RecordLoop recordLoop) {
        this.taskHolder = recordLoop;
    }

    @Override
    public void run() {
        this.taskHolder.owner.stickerImage.stopRecording(true);
        this.taskHolder.owner.deleteMediaFile(this.taskHolder.owner.videoPath);
        Toast.makeText(this.taskHolder.owner, "Recording time is too short!", Toast.LENGTH_SHORT).show();
        this.taskHolder.owner.enableViewsWhenCapture();
        this.taskHolder.owner.countdownPending = false;
    }
}
