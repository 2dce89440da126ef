/*
 * Runs when the countdown circle finishes. It hides the timer and starts the photo path a shutter
 * tap uses. With flash support it turns the torch on and runs flashOffRunnable on a new thread;
 * otherwise it just sets flashShotPending.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

import meltavik.best.libfacestickercamera.view.circleProgress.CircleTimer;

class TimerFinishedListener implements CircleTimer.TimerFinishCallback {

	final CameraActivity owner;

	TimerFinishedListener(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

	@Override
	public void onTimerFinish() {
		owner.timerView.setVisibility(View.INVISIBLE);
		if (owner.flashSupported) {
			owner.flashMode = "torch";
			owner.cameraController.setFlashMode(owner.flashMode);
			new Thread(owner.flashOffRunnable).start();
		} else {
			CameraActivity.flashShotPending = true;
		}
	}

}
