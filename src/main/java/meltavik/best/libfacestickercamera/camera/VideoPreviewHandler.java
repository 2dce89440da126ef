package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import meltavik.best.libfacestickercamera.R;

import java.io.File;

/**
 * Handles messages on the thread that created it, which is the main thread, because
 * VideoPreviewActivity builds it in onResume.
 */
class VideoPreviewHandler extends Handler {
    final VideoPreviewActivity activity;

    VideoPreviewHandler(VideoPreviewActivity videoPreviewActivity) {
        this.activity = videoPreviewActivity;
    }

    /**
     * Message 1 marks the video saved and, if the file exists, indexes it and moves to the target
     * activity. Message 4 sets up playback. Other codes are ignored.
     */
    @Override
    public void handleMessage(Message message) {
        // 1: video saved, 4: start playback
        if (message.what == 1) {
            this.activity.saved = true;
            if (this.activity.videoPath != null) {
                File file = new File(this.activity.videoPath);
                if (!file.exists()) {
                    return;
                }
                // Asks the media scanner to index the file so it shows up in the gallery.
                this.activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                Toast.makeText(this.activity, R.string.preview_save_done, Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this.activity, this.activity.getTargetActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.activity.startActivity(intent);
                this.activity.finish();
            }
        } else if (message.what == 4) {
            this.activity.setupVideoPlayer();
        }
    }
}
