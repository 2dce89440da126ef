/*
 * Handles the album preview's back button: it logs the tap, opens the camera screen class the
 * activity reports, asks for no launch animation, and finishes the current activity.
 */
package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.view.View;

class AlbumBackClickListener implements View.OnClickListener {
    final CameraActivity activity;

    AlbumBackClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.logPreviewEvent("albumpreview_bt_back");
        // The target class is supplied by the activity, not fixed in this listener.
        Intent intent = new Intent(this.activity, this.activity.getCameraActivityClass());
        // Finishing afterwards removes this activity
        // from the back stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
