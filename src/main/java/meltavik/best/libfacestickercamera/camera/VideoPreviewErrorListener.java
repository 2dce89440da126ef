package meltavik.best.libfacestickercamera.camera;

import android.media.MediaPlayer;
import android.util.Log;

class VideoPreviewErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPreviewActivity activity;

    VideoPreviewErrorListener(VideoPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("xlb", "video view ERROr:" + what + "   extra:" + extra);
        // Returning true marks the error as handled, so VideoView shows no error dialog and skips
        // the completion listener.
        return true;
    }
}
