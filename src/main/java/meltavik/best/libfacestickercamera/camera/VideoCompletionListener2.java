package meltavik.best.libfacestickercamera.camera;

import android.media.MediaPlayer;

class VideoCompletionListener2 implements MediaPlayer.OnCompletionListener {
    final VideoPreviewActivity activity;

    VideoCompletionListener2(VideoPreviewActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Reloading the path resets playback to the start before start is called again.
        this.activity.videoView.setVideoPath(this.activity.videoPath);
        this.activity.videoView.start();
    }
}
