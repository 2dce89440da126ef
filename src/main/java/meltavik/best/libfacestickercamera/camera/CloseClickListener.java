package meltavik.best.libfacestickercamera.camera;

import android.view.View;

/**
 * Finishes the photo picker. Nothing else runs when it closes.
 */
class CloseClickListener implements View.OnClickListener {
    final PhotoSelectActivity photoActivity;

    CloseClickListener(PhotoSelectActivity photoSelectActivity) {
        this.photoActivity = photoSelectActivity;
    }

    @Override
    public void onClick(View view) {
        this.photoActivity.finish();
    }
}
