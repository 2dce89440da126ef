package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.view.countdowntimer.CountDownTimerView;

/**
 * Declares no methods of its own. It only keeps the activity reference.
 */
class CountDownListener2 implements CountDownTimerView.CountDownCallback {

	final CameraActivity owner;

	CountDownListener2(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

}
