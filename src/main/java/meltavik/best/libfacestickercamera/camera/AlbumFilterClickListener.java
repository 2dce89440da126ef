/*
 * Album preview filter button: logs the tap as albumpreview_bt_filter, then asks the owning
 * CameraActivity to show its album filter.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class AlbumFilterClickListener implements View.OnClickListener {
    final CameraActivity activity;

    AlbumFilterClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.logPreviewEvent("albumpreview_bt_filter");
        this.activity.showAlbumFilter();
    }
}
