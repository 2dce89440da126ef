/*
 * Stores a StickerCameraActivity reference as a CountDownTimerView callback but overrides no
 * methods of its own.
 */
package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.view.countdowntimer.CountDownTimerView;

class CountDownListener implements CountDownTimerView.CountDownCallback {
    final StickerCameraActivity activity;

    CountDownListener(StickerCameraActivity stickerCameraActivity) {
        this.activity = stickerCameraActivity;
    }
}
