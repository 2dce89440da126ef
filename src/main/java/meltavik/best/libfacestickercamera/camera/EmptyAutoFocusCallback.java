/*
 * Auto-focus callback for the tap listener that ignores the focus result, so a focus request has
 * no follow-up.
 */
package meltavik.best.libfacestickercamera.camera;

import android.hardware.Camera;

class EmptyAutoFocusCallback implements Camera.AutoFocusCallback {

	final StickerCameraActivity.TapModeClickListener owner;

	EmptyAutoFocusCallback(StickerCameraActivity.TapModeClickListener tapModeClickListener) {
		owner = tapModeClickListener;
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {

	}
}
