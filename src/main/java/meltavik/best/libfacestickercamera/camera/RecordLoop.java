/*
 * Timer loop for the sticker camera's video capture. Every tickInterval it advances the capture
 * progress until videoMaxDuration is passed or shutterLocked is cleared. A capture under 1000 that
 * is still recording is then discarded and reported as too short on the UI thread. Otherwise the
 * capture is marked complete, finished if still recording, and message 14721 is sent.
 */
package meltavik.best.libfacestickercamera.camera;

import android.util.Log;

class RecordLoop implements Runnable {

	final StickerCameraActivity owner;

	RecordLoop(StickerCameraActivity stickerCameraActivity) {
		owner = stickerCameraActivity;
	}

	@Override
	public void run() {
		Log.i("lucabug", "recordRunnable  run");
		owner.videoCompleted = false;
		long timeCount = 0L; // 计时器

		while (timeCount <= owner.videoMaxDuration && owner.shutterLocked) {// 设置录制停止时间和视频录制中途的中断机制
			long startTimeStamp = System.currentTimeMillis();
            owner.captureProgress.setProcess((int) timeCount);

			long endTimeStamp = System.currentTimeMillis();
			// The sleep subtracts the time spent updating progress, so each pass lasts about
			// tickInterval: with an interval of 50 and a 3 ms update it sleeps 47 ms.
			if (owner.tickInterval - (endTimeStamp - startTimeStamp) > 0) {
				try {
					Thread.sleep(owner.tickInterval
							- (endTimeStamp - startTimeStamp));
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			timeCount += owner.tickInterval;
			if (timeCount > 1000) {// 只有当录了1秒才能保存
				owner.videoCompleted = true;
			}
		}
		owner.captureDone = false;
		Log.i("lucabug", "recordRunnable  " + "timeCount:" + timeCount + "   mIsRecording:" + owner.isVideoRecording);

		// timeCount counts ticks, not wall time. With interval 100, a release after six passes
		// leaves 600 and the clip is dropped. Exactly 1000 is not below 1000, so it takes the else
		// branch.
		if (timeCount < 1000 && owner.isVideoRecording) {
			owner.videoCompleted = false; // 小于特定时间不保存视频
            owner.isVideoRecording = false;
            owner.captureProgress.setProcess(0);
			owner.runOnUiThread(new RecordTooShortTask(this));
		} else {
			Log.i("lucabug", "recordRunnable  " + "timeCount:" + timeCount + "   else:  mIsRecording:" + owner.isVideoRecording);
			owner.videoCompleted = true;
			if (owner.isVideoRecording) {
				owner.onCaptureDone();
			}
			owner.mHandler.sendEmptyMessage(14721);
		}
	}

}
