package meltavik.best.libfacestickercamera.camera;

import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import meltavik.best.libfacestickercamera.util.BorderSettings;

/**
 * Same mode switch as CameraTabListener, driven by swipes, with a shifted numbering. Page 0 is
 * photo and every later page is video, whereas tab 1 is photo and tab 2 is video.
 */
class CameraPageChangeListener implements ViewPager.OnPageChangeListener {
    final StickerCameraActivity cameraActivity;

    /**
     * Only page selection matters here, so scroll state and scroll progress are ignored.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    CameraPageChangeListener(StickerCameraActivity stickerCameraActivity) {
        this.cameraActivity = stickerCameraActivity;
    }

    @Override
    public void onPageSelected(int position) {
        Log.i("lucapager", "i:" + position);

        // A negative index matches neither branch and changes nothing.
        if (position == 0) {
            BorderSettings.innerWidth = 35.0f;
            this.cameraActivity.captureProgress.setVisibility(View.GONE);
            this.cameraActivity.videoNowText.setVisibility(View.GONE);
            this.cameraActivity.videoNowPointText.setVisibility(View.GONE);
            this.cameraActivity.videoButton.setVisibility(View.GONE);
            this.cameraActivity.photoButton.setVisibility(View.VISIBLE);
            this.cameraActivity.modeIndex = 1;
            this.cameraActivity.currentModeView = this.cameraActivity.photoButton;
            StickerCameraActivity.isVideoMode = false;
            this.cameraActivity.highlightModeLabel(1);
        } else if (position > 0) {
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
        }
    }
}
