/*
 * Preview back button. It leaves for the home screen when the preview came from a media URI or was
 * already saved. Otherwise it closes an open menu popup, or, with no popup showing, hands off to
 * returnToHome.
 */
package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.view.View;

class PicBackClickListener implements View.OnClickListener {
    final StickerPreviewActivity activity;

    PicBackClickListener(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.logEvent("picpreview_bt_back");
        Intent intent;
        if (this.activity.mediaUri != null) {
            // The ImageView's bitmap is cleared before leaving, on both exits to home.
            this.activity.previewImage.setImageBitmap(null);
            intent = new Intent(this.activity, this.activity.getHomeClass());
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (this.activity.saved) {
            this.activity.previewImage.setImageBitmap(null);
            intent = new Intent(this.activity, this.activity.getHomeClass());
            this.activity.startActivity(intent);
            this.activity.finish();
        } else if (this.activity.menuPopup == null || !this.activity.menuPopup.isShowing()) {
            this.activity.returnToHome();
        } else {
            this.activity.menuPopup.dismiss();
            this.activity.menuPopup = null;
        }
    }
}
