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
    public void onPageScrollStateChanged(int paramInt) {
    }

    @Override
    public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {
    }

    CameraPageChangeListener(StickerCameraActivity stickerCameraActivity) {
        this.cameraActivity = stickerCameraActivity;
    }

    @Override
    public void onPageSelected(int paramInt) {
        Log.i("lucapager", "i:" + paramInt);

        // A negative index matches neither branch and changes nothing.
        if (paramInt == 0) {
            BorderSettings.innerWidth = 35.0f;
            this.cameraActivity.captureProgress.setVisibility(View.GONE);
            this.cameraActivity.videoNowText.setVisibility(View.GONE);
            this.cameraActivity.videoNowPointText.setVisibility(View.GONE);
            this.cameraActivity.videoButton.setVisibility(View.GONE);
            this.cameraActivity.photoButton.setVisibility(View.VISIBLE);
            this.cameraActivity.modeIndex = 1;
            StickerCameraActivity stickerCameraActivity = this.cameraActivity;
            stickerCameraActivity.currentModeView = stickerCameraActivity.photoButton;
            StickerCameraActivity.isVideoMode = false;
            this.cameraActivity.highlightModeLabel(1);
        } else if (paramInt > 0) {
            BorderSettings.innerWidth = 35.0f;
            this.cameraActivity.captureProgress.setVisibility(View.GONE);
            this.cameraActivity.videoNowText.setVisibility(View.GONE);
            this.cameraActivity.videoNowPointText.setVisibility(View.GONE);
            this.cameraActivity.videoButton.setVisibility(View.VISIBLE);
            this.cameraActivity.photoButton.setVisibility(View.GONE);
            this.cameraActivity.modeIndex = 2;
            StickerCameraActivity stickerCameraActivity2 = this.cameraActivity;
            stickerCameraActivity2.currentModeView = stickerCameraActivity2.videoButton;
            StickerCameraActivity.isVideoMode = true;
            this.cameraActivity.highlightModeLabel(2);
        }
    }
}
