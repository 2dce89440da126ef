package meltavik.best.libfacestickercamera.camera;

import org.aurona.lib.service.MediaServiceListener;
import org.aurona.lib.service.MediaServiceResult;

/**
 * Hands a media scan result straight to the picker. Unlike PhotoServiceLoadStopListener, it leaves
 * MediaService running.
 */
class PhotoServiceResultListener implements MediaServiceListener {
    final PhotoSelectActivity photoActivity;

    PhotoServiceResultListener(PhotoSelectActivity photoSelectActivity) {
        this.photoActivity = photoSelectActivity;
    }

    @Override
    public void onServiceResult(MediaServiceResult mediaServiceResult) {
        PhotoSelectActivity.handleServiceResult(this.photoActivity, mediaServiceResult);
    }
}
