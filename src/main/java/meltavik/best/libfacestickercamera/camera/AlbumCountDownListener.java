/*
 * Countdown-timer callback that only stores the camera activity passed in; it defines no methods
 * of its own.
 */
package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.view.countdowntimer.CountDownTimerView;

class AlbumCountDownListener implements CountDownTimerView.CountDownCallback {

	final CameraActivity owner;

	AlbumCountDownListener(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

}
