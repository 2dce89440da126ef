package meltavik.best.libfacestickercamera.camera;

import android.media.MediaPlayer;

class VideoPreviewPreparedListener implements MediaPlayer.OnPreparedListener {
    final VideoPreviewActivity activity;

    VideoPreviewPreparedListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Plays as soon as the source is prepared and keeps repeating the clip.
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }
}
