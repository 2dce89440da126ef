/*
 * Preview edit button: it logs the event as picpreview_bt_save, then calls saveOrShare on the
 * preview activity.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class PicEditClickListener implements View.OnClickListener {
    final StickerPreviewActivity activity;

    PicEditClickListener(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.logEvent("picpreview_bt_save");
        this.activity.saveOrShare();
    }
}
