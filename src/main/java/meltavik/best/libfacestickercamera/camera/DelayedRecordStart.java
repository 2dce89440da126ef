/*
 * Background task started on a shutter press in video mode. It waits 800 ms and, if the press is
 * still held and no recording has started, begins video recording.
 */
package meltavik.best.libfacestickercamera.camera;

class DelayedRecordStart implements Runnable {

	final ShutterTouchListener owner;

	DelayedRecordStart(ShutterTouchListener shutterTouchListener) {
		owner = shutterTouchListener;
	}

	@Override
	public void run() {
		// Set before the wait so the release handler has a flag to clear.
		owner.owner.isRecording = true;
		try {
			Thread.sleep(800);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// A release within 800 ms clears isRecording, so a short tap stays a photo.
		if (owner.owner.isRecording && !owner.owner.recordStarted) {
			// Message 25957 is sent before the media file is created; the progress runnable is
			// posted to the progress view so it runs on the UI thread.
			owner.owner.mHandler.sendEmptyMessage(25957);
			owner.owner.videoFile = owner.owner.createMediaFile(2);
			owner.owner.videoPath = owner.owner.videoFile.getPath();
			owner.owner.startVideoRecording();
			owner.owner.recordProgress.post(owner.owner.recordRunnable);

		}
	}
}
