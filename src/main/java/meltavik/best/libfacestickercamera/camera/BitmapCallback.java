/*
 * Receives rendered frames from the sticker renderer. A pixel frame of ARGB ints is wrapped in an
 * ARGB_8888 bitmap of the given size and handed to the activity for saving; encoded frames are
 * ignored.
 */
package meltavik.best.libfacestickercamera.camera;

import android.graphics.Bitmap;

import meltavik.best.libfacestickercamera.render.GPUStickerImage;

class BitmapCallback implements GPUStickerImage.PreviewCallback {

	final CameraActivity owner;

	BitmapCallback(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

	@Override
	public void onPixelFrame(int[] data, int width, int height) {
		Bitmap bm_result = Bitmap.createBitmap(data, width, height,
				Bitmap.Config.ARGB_8888);
		owner.saveCapturedPhoto(bm_result);
	}

	@Override
	public void onEncodedFrame(byte[] data) {
	}
}
