/*
 * Records the share status, then asks the video preview to share its video.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

class VideoShareClickListener implements View.OnClickListener {

    final VideoPreviewActivity preview;

    VideoShareClickListener(VideoPreviewActivity activity) {

        this.preview = activity;
    }

    public void onClick(View v) {
        preview.onSaveStatus("videopreview_bt_share");
        preview.shareVideo();
    }
}
