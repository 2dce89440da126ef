package meltavik.best.libfacestickercamera.camera;

import org.aurona.lib.service.MediaService;
import org.aurona.lib.service.MediaServiceListener;
import org.aurona.lib.service.MediaServiceResult;

/**
 * Hands the result to the picker first, then shuts down the MediaService singleton, so the result
 * is handled before the service stops.
 */
class PhotoServiceLoadStopListener implements MediaServiceListener {
    final PhotoSelectActivity photoActivity;

    PhotoServiceLoadStopListener(PhotoSelectActivity photoSelectActivity) {
        this.photoActivity = photoSelectActivity;
    }

    @Override
    public void onServiceResult(MediaServiceResult mediaServiceResult) {
        PhotoSelectActivity.handleServiceResult(this.photoActivity, mediaServiceResult);
        MediaService.shutdown();
    }
}
