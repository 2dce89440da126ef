/*
 * Album preview save button: logs the tap as albumpreview_bt_save, then asks the owning
 * CameraActivity to save the album preview.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class AlbumSaveClickListener implements View.OnClickListener {
    final CameraActivity activity;

    AlbumSaveClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.logPreviewEvent("albumpreview_bt_save");
        this.activity.saveAlbumPreview();
    }
}
