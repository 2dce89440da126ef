package meltavik.best.libfacestickercamera.camera;

import android.media.MediaPlayer;
import android.util.Log;

class VideoErrorListener2 implements MediaPlayer.OnErrorListener {
    final VideoPreviewActivity activity;

    VideoErrorListener2(VideoPreviewActivity activity1) {
        this.activity = activity1;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d("xlb", "video view ERROr:" + what + "   extra:" + extra);
        // Returning true marks the error as handled, so VideoView shows no error dialog and skips
        // the completion listener.
        return true;
    }
}
