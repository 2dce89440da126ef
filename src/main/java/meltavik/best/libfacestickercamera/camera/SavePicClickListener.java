/*
 * Save-as-photo button in the save dialog: it logs the choice, sets the shared flashShotPending
 * flag, closes the dialog and calls removeBitmap(false).
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class SavePicClickListener implements View.OnClickListener {

	final CameraActivity owner;

	SavePicClickListener(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

	@Override
	public void onClick(View view) {
		owner.logPreviewEvent("albumpreview_bt_save2pic");
		CameraActivity.flashShotPending = true;
		owner.saveDialog.dismiss();
		owner.removeBitmap(false);
	}
}
