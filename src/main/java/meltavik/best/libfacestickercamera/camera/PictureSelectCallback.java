/*
 * Continues after SavePictureClickListener's save. On a saved image with a URI, it opens the
 * activity's next screen with that URI and a from-camera-preview flag, then marks the preview
 * saved. Progress and errors are ignored.
 */
package meltavik.best.libfacestickercamera.camera;

import android.content.Intent;
import android.net.Uri;

import meltavik.best.libfacestickercamera.util.save.ImageSaveCallback;

class PictureSelectCallback implements ImageSaveCallback {
    final SavePictureClickListener listener;

    PictureSelectCallback(SavePictureClickListener savePictureClickListener) {
        this.listener = savePictureClickListener;
    }

    @Override
    public void onImageSaved(String path, Uri uri) {
        // With a null URI nothing happens: no new screen opens and saved keeps its value.
        if (uri != null) {
            Intent intent = new Intent(this.listener.activity, this.listener.activity.getNextClass());
            intent.putExtra("isFromCameraPreview", true);
            // The extra carries the Uri itself, not the path string.
            intent.putExtra("SelectPicturePath", uri);
            this.listener.activity.startActivity(intent);
            this.listener.activity.saved = true;
        }
    }

    @Override
    public void onSaveProgress(int progress) {
    }

    @Override
    public void onSaveError(Exception exception) {
    }
}
