/*
 * Finishes a video recording, acting only when the renderer's stopRecording returns true. A
 * missing file or a duration value of 10 or less resets the progress bar. Otherwise it logs the
 * filter, has the media scanner index the file and opens the video share screen with path, size
 * and ratio. It then hides the saving spinners and releases the bitmap. The shutter is made ready
 * after either outcome.
 */
package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.tools.VideoUtils;

import java.io.File;

class RecordCompleteRunnable implements Runnable {

	final CameraActivity owner;

	RecordCompleteRunnable(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

	@Override
	public void run() {
		Log.i("TestLuca", "recordComplete - run");
		owner.isVideoRecording = false;
		// When stopRecording returns false nothing below runs and shutterReady keeps its previous
		// value.
		if (owner.stickerImage.stopRecording(false)) {
			if (owner.videoFile == null
					|| !owner.videoFile.exists()
					|| !(VideoUtils
					.getDuration(owner.videoPath, 2) > 10d)) {
				// A short or missing clip only resets the progress; the file is not scanned or
				// shared.
				owner.recordProgress.setProcess(0);
			} else {
				owner.logFilterEvent("video_filter:" + owner.filterName);
				if (owner.videoFile != null) {
					File outputFile = owner.videoFile;
					if (outputFile == null || !outputFile.exists()) {
						return;
					} else {
						// 插入视频图库媒体库中
						Uri uri = Uri.fromFile(outputFile);
						Intent scanner = new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								uri);
						owner.sendBroadcast(scanner);
					}
				}
				// The share screen receives the path string, not a URI, plus the stored width,
				// height and ratio.
				Intent intent = new Intent(
						owner, owner.getVideoShareActivityClass());
				intent.putExtra("uri", owner.videoPath);
				intent.putExtra("videoW", owner.videoWidth);
				intent.putExtra("videoH", owner.videoHeight);
				intent.putExtra("videoradio", owner.videoRatio);
				intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				owner.startActivity(intent);
				owner.findViewById(R.id.ly_saveBtloadingview).setVisibility(
						View.INVISIBLE);
				owner.findViewById(R.id.saveBtLoadingview).setVisibility(
						View.INVISIBLE);
				owner.removeBitmap(true);
				// Clearing videoFile makes a later completion without a new file take the reset
				// branch.
				owner.videoFile=null;
			}
			owner.shutterReady = true;
		}
	}

}
