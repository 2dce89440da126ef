/*
 * Sticker-ready callback for the sticker camera screen whose handler does nothing, so readiness
 * triggers no action.
 */
package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.render.GPUStickerImage;

class EmptyPreviewCallback implements GPUStickerImage.StickerImageCallback {

	final StickerCameraActivity owner;

	EmptyPreviewCallback(StickerCameraActivity stickerCameraActivity) {
		owner = stickerCameraActivity;
	}

	@Override
	public void onStickerReady() {
	}

}
