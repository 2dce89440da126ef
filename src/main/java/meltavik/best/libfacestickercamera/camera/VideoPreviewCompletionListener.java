package meltavik.best.libfacestickercamera.camera;

import android.media.MediaPlayer;

class VideoPreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPreviewActivity activity;

    VideoPreviewCompletionListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Reloading the path resets playback to the start before start is called again.
        this.activity.videoView.setVideoPath(this.activity.videoPath);
        this.activity.videoView.start();
    }
}
