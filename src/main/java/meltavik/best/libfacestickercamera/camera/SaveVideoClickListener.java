/*
 * Save-as-video button in the save dialog: it logs the choice, closes the dialog, shows both
 * saving spinners, sets savingVideo and calls removeBitmap(false).
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

import meltavik.best.libfacestickercamera.R;

class SaveVideoClickListener implements View.OnClickListener {

	final CameraActivity owner;

	SaveVideoClickListener(CameraActivity cameraActivity) {
		owner = cameraActivity;
	}

	@Override
	public void onClick(View view) {
		owner.logPreviewEvent("albumpreview_bt_save2video");
		owner.saveDialog.dismiss();
		owner.findViewById(R.id.ly_saveBtloadingview).setVisibility(View.VISIBLE);
		owner.findViewById(R.id.saveBtLoadingview).setVisibility(View.VISIBLE);
		owner.savingVideo = true;
		owner.removeBitmap(false);
	}
}
