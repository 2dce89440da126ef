package meltavik.best.libfacestickercamera.camera;

import android.media.MediaPlayer;

class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {
    final VideoPreviewActivity activity;

    VideoPreparedListener2(VideoPreviewActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Plays as soon as the source is prepared and keeps repeating the clip.
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }
}
