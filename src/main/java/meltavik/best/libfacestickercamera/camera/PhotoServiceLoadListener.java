package meltavik.best.libfacestickercamera.camera;

import org.aurona.lib.service.MediaServiceListener;
import org.aurona.lib.service.MediaServiceResult;

/**
 * Passes a media scan result to the picker through the toggle listener. Unlike the shutdown
 * variants, it leaves the service running.
 */
class PhotoServiceLoadListener implements MediaServiceListener {
    final SelectDirToggleListener photoActivity;

    PhotoServiceLoadListener(SelectDirToggleListener selectDirToggleListener) {
        this.photoActivity = selectDirToggleListener;
    }

    @Override
    public void onServiceResult(MediaServiceResult mediaServiceResult) {
        PhotoSelectActivity.handleServiceResult(this.photoActivity.photoActivity, mediaServiceResult);
    }
}
