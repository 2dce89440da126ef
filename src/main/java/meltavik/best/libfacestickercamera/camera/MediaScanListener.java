package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.net.Uri;

import meltavik.best.libfacestickercamera.util.save.ImageSaveCallback;

/**
 * After an image is saved, asks the media scanner to index it and then messages the handler.
 */
class MediaScanListener implements ImageSaveCallback {

	final CameraActivity owner;

	MediaScanListener(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

	@Override
	public void onImageSaved(String path, Uri uri) {
		// notify "media scanner" about the new photo
		Intent scanner = new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
		owner.sendBroadcast(scanner);
		owner.mHandler.sendMessage(owner.mHandler.obtainMessage(25186, path));
	}
	
	/**
	 * A failed save makes the shutter ready again, as opening the share screen does.
	 */
	@Override
	public void onSaveError(Exception e) {
		owner.runOnUiThread(() -> owner.recordProgress.setEnabled(true));
	}

	@Override
	public void onSaveProgress(int progress) {
	}

}
