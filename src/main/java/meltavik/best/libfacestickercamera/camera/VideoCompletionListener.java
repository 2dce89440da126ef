/*
 * When playback ends, the preview's VideoView loads videoPath again and restarts it, so the clip
 * plays over and over.
 */
package meltavik.best.libfacestickercamera.camera;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final StickerPreviewActivity activity;

    VideoCompletionListener(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.activity.videoView.setVideoPath(this.activity.videoPath);
        this.activity.videoView.start();
    }
}
