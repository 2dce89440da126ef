/*
 * Shutter touch handling for the camera screen. A press in video mode starts DelayedRecordStart,
 * and a release decides the outcome from recordLongEnough and isVideoRecording. A long-enough
 * recording and a too-short one are both stopped with message 26214. A release with no recording
 * takes a photo in mode 0, using the torch when flash is supported.
 */
package meltavik.best.libfacestickercamera.camera;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

class ShutterTouchListener implements View.OnTouchListener {

	final CameraActivity owner;

	ShutterTouchListener(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		int action = event.getAction();
		// getAction is not masked, so events carrying pointer-index bits match neither branch.
		if (action == MotionEvent.ACTION_DOWN) {
			if (owner.videoModeEnabled) {
				new Thread(new DelayedRecordStart(this)).start();
			}
		} else if (action == MotionEvent.ACTION_UP) {
			// Only this branch logs the record_video event; the too-short branch below stops the
			// recording the same way without logging.
			if (owner.recordLongEnough) {
				Log.i("lucav", "已经进入视频的录制，且已经录制过1S以上了");
				owner.isRecording = false;
				owner.mHandler
						.sendEmptyMessage(26214);
				owner.recordProgress.removeCallbacks(owner.recordRunnable);
				owner.logFilterEvent("record_video");
			} else if (!owner.isVideoRecording) {
				Log.i("lucav", "没有进入视频录制");
				// Clearing isRecording makes a DelayedRecordStart still in its 800 ms wait skip
				// starting a recording.
				owner.isRecording = false;
				if (owner.modeIndex == 0) {
					if (owner.flashSupported) {
						// The shutter stays disabled until something re-enables it, such as a
						// failed save in MediaScanListener.
						owner.recordProgress.setEnabled(false);
						owner.flashMode = "torch";
						owner.cameraController.setFlashMode(owner.flashMode);
						new Thread(owner.flashOffRunnable).start();
					} else {
						owner.recordProgress.setEnabled(false);
						CameraActivity.flashShotPending = true;
					}
				}
			} else {
				Log.i("lucav", "已经进入视频的录制，但录制时间没到1S以上");
				owner.isRecording = false;
				owner.mHandler.sendEmptyMessage(26214);
				owner.recordProgress.removeCallbacks(owner.recordRunnable);
			}
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}

}
