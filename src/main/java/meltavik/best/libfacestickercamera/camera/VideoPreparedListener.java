/*
 * Starts playback as soon as the clip is prepared and sets it to loop, so the preview repeats.
 */
package meltavik.best.libfacestickercamera.camera;

import android.media.MediaPlayer;

class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    final StickerPreviewActivity activity;

    VideoPreparedListener(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.start();
        mediaPlayer.setLooping(true);
    }
}
