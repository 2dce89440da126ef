/*
 * Shutter release handling for the sticker camera; only ACTION_UP is acted on and false is
 * returned. A completed video is stopped with message 26214, marked OK and logged. With no
 * recording, a release starts the countdown or takes a photo using torch or on-screen light. A
 * recording not yet completed goes to onVideoTooShort.
 */
package meltavik.best.libfacestickercamera.camera;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class VideoTouchListener implements View.OnTouchListener {

	final StickerCameraActivity owner;

	VideoTouchListener(StickerCameraActivity stickerCameraActivity) {
		owner = stickerCameraActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		if (action == MotionEvent.ACTION_UP) {
			if (owner.videoCompleted) {
				Log.i("lucav", "已经进入视频的录制，且已经录制过1S以上了");
				// Clearing shutterLocked ends the RecordLoop while loop, which then finishes or
				// discards the clip.
				owner.shutterLocked = false;
				owner.captureProgress.setIsVideoOk(true);
				owner.mHandler.sendEmptyMessage(26214);
				owner.captureProgress.removeCallbacks(owner.startRecordRunnable);
				owner.trackEvent("record_video");
			} else if (!owner.isVideoRecording) {
				Log.i("lucav", "没有进入视频录制");
				owner.shutterLocked = false;
				// A non-zero countdown defers the shot to the timer instead of taking it now.
				if (owner.countdownSeconds != 0) {
					owner.startCountdownTimer();
				} else {
					if (owner.torchEnabled) {
						owner.captureProgress.setEnabled(false);
						owner.flashMode = "torch";
						owner.cameraController.setFlashMode(owner.flashMode);
						new Thread(owner.progressRunnable).start();
					} else {
						owner.captureProgress.setEnabled(false);

						owner.lightView.setVisibility(View.VISIBLE);
						owner.lightView.startFlash();
						StickerCameraActivity.flashShotPending = true;
					}
				}
			}else {
				owner.onVideoTooShort();
			}
		}
		return false;
	}
	
}
