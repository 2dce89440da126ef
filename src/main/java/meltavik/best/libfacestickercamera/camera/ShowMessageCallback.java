/*
 * Camera-state listener that forwards every state change to the sticker camera's handler as
 * message 14720, so the handler reacts instead.
 */
package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.engine.camera.CameraController;

class ShowMessageCallback implements CameraController.CameraStateCallback {

	final StickerCameraActivity owner;

	ShowMessageCallback(StickerCameraActivity stickerCameraActivity) {
		owner = stickerCameraActivity;
	}

	@Override
	public void onCameraStateChanged() {
		owner.mHandler.sendEmptyMessage(14720);
	}
}
