/*
 * Back button of the video preview. Before anything is saved, it closes an open popup, or returns
 * to the previous activity when no popup is showing. After saving, it records the back status and
 * starts the target activity without animation, then finishes.
 */
package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.view.View;

class VideoBackClickListener implements View.OnClickListener {

    final VideoPreviewActivity preview;

    VideoBackClickListener(VideoPreviewActivity activity) {


        this.preview = activity;
    }

    public void onClick(View v) {
        if(!this.preview.saved) {
            if(this.preview.popupWindow != null && this.preview.popupWindow.isShowing()) {
                this.preview.popupWindow.dismiss();
                this.preview.popupWindow = null;
            }
            else {
                this.preview.returnToPreviousActivity();
            }
        }
        else {
            this.preview.onSaveStatus("videopreview_bt_back");
            Intent intent = new Intent(this.preview, this.preview.getTargetActivity());
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.preview.startActivity(intent);
            this.preview.finish();
            this.preview.overridePendingTransition(0, 0);
        }

    }
}
