/*
 * Preview save button: logs picpreview_bt_save, then sends message 1 to uiHandler, so the save
 * runs in the handler's handleMessage.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class PicSaveClickListener implements View.OnClickListener {
    final StickerPreviewActivity activity;

    PicSaveClickListener(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.logEvent("picpreview_bt_save");
        this.activity.uiHandler.sendEmptyMessage(1);
    }
}
