package meltavik.best.libfacestickercamera.camera;

import org.aurona.lib.service.MediaService;
import org.aurona.lib.service.MediaServiceListener;
import org.aurona.lib.service.MediaServiceResult;

/**
 * Hands the scan result to the picker first, then shuts down the shared MediaService, so the
 * result is handled before the service stops.
 */
class PhotoServiceLoadAndStopListener implements MediaServiceListener {
    final SelectDirToggleListener photoActivity;

    PhotoServiceLoadAndStopListener(SelectDirToggleListener selectDirToggleListener) {
        this.photoActivity = selectDirToggleListener;
    }

    @Override
    public void onServiceResult(MediaServiceResult mediaServiceResult) {
        PhotoSelectActivity.handleServiceResult(this.photoActivity.photoActivity, mediaServiceResult);
        MediaService.shutdown();
    }
}
