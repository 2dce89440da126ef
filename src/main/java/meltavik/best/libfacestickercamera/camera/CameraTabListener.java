package meltavik.best.libfacestickercamera.camera;

import android.view.View;

import meltavik.best.libfacestickercamera.util.BorderSettings;
import meltavik.best.libfacestickercamera.adapter.TextPagerAdapter;

/**
 * Switches the capture mode when a text tab is picked: tab 1 is photo and tab 2 is video. Tab 0
 * and any other position change nothing.
 */
class CameraTabListener implements TextPagerAdapter.OnTabSelectedListener {
    final StickerCameraActivity cameraActivity;

    CameraTabListener(StickerCameraActivity activity) {
        this.cameraActivity = activity;
    }

    @Override
    public void onTabSelected(int position) {
        switch (position) {
            case 0:
            default:
                return;
            case 1:
                // Both modes reset the border width to 35 and hide the progress and timer texts
                // before showing a single capture button.
                BorderSettings.innerWidth = 35.0f;
                this.cameraActivity.captureProgress.setVisibility(View.GONE);
                this.cameraActivity.videoNowText.setVisibility(View.GONE);
                this.cameraActivity.videoNowPointText.setVisibility(View.GONE);
                this.cameraActivity.videoButton.setVisibility(View.GONE);
                this.cameraActivity.photoButton.setVisibility(View.VISIBLE);
                // Keep these fields in step with the visible button. selectMode is called only
                // after all of them are set.
                this.cameraActivity.modeIndex = 1;
                StickerCameraActivity stickerCameraActivity = this.cameraActivity;
                stickerCameraActivity.currentModeView = stickerCameraActivity.photoButton;
                // isVideoMode is static, so every StickerCameraActivity instance shares it.
                StickerCameraActivity.isVideoMode = false;
                this.cameraActivity.highlightModeLabel(1);
                return;
            case 2:
                BorderSettings.innerWidth = 35.0f;
                this.cameraActivity.captureProgress.setVisibility(View.GONE);
                this.cameraActivity.videoNowText.setVisibility(View.GONE);
                this.cameraActivity.videoNowPointText.setVisibility(View.GONE);
                this.cameraActivity.videoButton.setVisibility(View.VISIBLE);
                this.cameraActivity.photoButton.setVisibility(View.GONE);
                this.cameraActivity.modeIndex = 2;
                this.cameraActivity.currentModeView = this.cameraActivity.videoButton;
                StickerCameraActivity.isVideoMode = true;
                this.cameraActivity.highlightModeLabel(2);
                return;
        }
    }
}
