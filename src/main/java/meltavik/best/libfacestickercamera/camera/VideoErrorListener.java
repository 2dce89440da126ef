/*
 * Logs the player's what and extra codes. Returning true marks the error as handled, so the player
 * does not go on to call its completion listener.
 */
package meltavik.best.libfacestickercamera.camera;

import android.media.MediaPlayer;
import android.util.Log;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final StickerPreviewActivity activity;

    VideoErrorListener(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Log.d("xlb", "video view ERROr:" + what + "   extra:" + extra);
        return true;
    }
}
