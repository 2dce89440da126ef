/*
 * Starts video capture on a long press. It picks a video size for the surface width, hides the
 * photo controls and the filter bar, shows the recording progress and labels, and launches
 * VideoRecordStarter on a new thread.
 */
package meltavik.best.libfacestickercamera.camera;

import android.util.Log;
import android.view.View;

class VideoLongClickListener implements View.OnLongClickListener {


    final StickerCameraActivity camera;

    VideoLongClickListener(StickerCameraActivity activity) {
        super();
        this.camera = activity;
    }

    public boolean onLongClick(View v) {
        this.camera.videoSize = this.camera.getVideoSize(this.camera.surfaceWidth);
        // With no suitable size nothing is recorded, and returning true consumes the long press.
        if(this.camera.videoSize == null) {
            return true;
        }
        else {
            // captureDone makes TakePhotoClickListener ignore taps from here on.
            this.camera.captureDone = true;
            this.camera.setBottomToolVisible(false);
            this.camera.hideFilterBar(false);
            this.camera.disableViewsWhenCapture();
            if(this.camera.filterBar != null && this.camera.filterBarShown) {
                this.camera.filterBarShown = false;
                this.camera.isFilterBarActive = false;
                this.camera.filterBar.setVisibility(View.GONE);
            }

            this.camera.captureProgress.setIsVideoOk(false);
            this.camera.captureProgress.setVisibility(View.VISIBLE);
            this.camera.videoNowText.setVisibility(View.VISIBLE);
            this.camera.videoNowPointText.setVisibility(View.VISIBLE);
            this.camera.videoButton.setVisibility(View.GONE);
            this.camera.photoButton.setVisibility(View.GONE);
            Log.i("noravideo", "mSurfaceWidth:" + this.camera.surfaceWidth + " mSurfaceHeight:" + this.camera.surfaceHeight);
            Log.i("noravideo", "suitVideoSize w:" + this.camera.videoSize.width + " suitVideoSize h :" + this.camera.videoSize.height);
            if(this.camera.videoSize != null) {
                Thread recordThread = new Thread(new VideoRecordStarter(this));
                recordThread.start();
            }

            // Returning false leaves the long press unconsumed, so the view may still deliver a
            // click on release.
            return false;
        }
    }
}
