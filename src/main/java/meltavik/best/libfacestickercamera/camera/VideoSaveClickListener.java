/*
 * Records the save status, then leaves the save itself to the preview's handler by sending it
 * message 1.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class VideoSaveClickListener implements View.OnClickListener {

    final VideoPreviewActivity preview;

    VideoSaveClickListener(VideoPreviewActivity activity) {

        this.preview = activity;
    }

    public void onClick(View view) {
        preview.onSaveStatus("videopreview_bt_save");
        preview.handler.sendEmptyMessage(1);
    }
}
