/*
 * Receives the result of saving a bitmap for SingleActivity. Both outcomes first hide the loading
 * and share views and make the camera button non-clickable. A failed save turns the button back
 * on. A successful save records the path, URI and bitmap width on SingleActivity and opens
 * ShareActivity with them.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import meltavik.best.libfacestickercamera.util.save.ImageSaveCallback;

import photo.kirakria.sparkle.glittereffect.camera.R;

class ShareImageCallback implements ImageSaveCallback {
    final SingleActivity singleActivity;
    /**
     * The saved bitmap; only its width is read, after the save succeeds.
     */
    final Bitmap bitmap;

    ShareImageCallback(SingleActivity singleActivity, Bitmap bmp) {
        this.singleActivity = singleActivity;
        bitmap = bmp;
    }

    @Override
    public void onSaveError(Exception e) {
        resetShareUi();
        // Restores the camera button that resetShareUi just made non-clickable, so the user can
        // try again.
        singleActivity.findViewById(R.id.iv_camera).setEnabled(true);
        singleActivity.findViewById(R.id.iv_camera).setClickable(true);
    }

    @Override
    public void onImageSaved(String filePath, Uri fileUri) {
        resetShareUi();
        singleActivity.picPath = filePath;
        singleActivity.imageUri = fileUri;
        // picIndex gets the bitmap width, the same value sent as shareBmpWidth.
        singleActivity.picIndex = bitmap.getWidth();
        // ShareActivity receives the URI as a string, the width and the file path; for example, a
        // bitmap 1080 pixels wide is sent as shareBmpWidth 1080.
        Intent intent = new Intent(singleActivity, ShareActivity.class);
        intent.putExtra("keyShareBmp", fileUri.toString());
        intent.putExtra("shareBmpWidth", bitmap.getWidth());
        intent.putExtra("keyShareBmpPath", filePath);
        singleActivity.startActivity(intent);
        // Keeps the camera button non-clickable after a successful save, as resetShareUi left it.
        singleActivity.findViewById(R.id.iv_camera).setClickable(false);
    }

    /**
     * Hides both views and makes the share button non-clickable; a failed save makes it clickable
     * again.
     */
    private void resetShareUi() {
        singleActivity.findViewById(R.id.iv_camera).setClickable(false);
        singleActivity.findViewById(R.id.fullscreen_loading).setVisibility(View.GONE);
        singleActivity.findViewById(R.id.v_share).setVisibility(View.GONE);
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onSaveProgress(int progress) {

    }
}
