/*
 * Result of the JPEG save started by PicPreviewHandler. On success it stores the saved path in
 * timeTextValue, marks the preview saved and calls onPreviewShown.
 */
package meltavik.best.libfacestickercamera.camera;

import android.net.Uri;

import meltavik.best.libfacestickercamera.util.save.ImageSaveCallback;

class SaveCompleteCallback implements ImageSaveCallback {
    final PicPreviewHandler handler;

    SaveCompleteCallback(PicPreviewHandler picPreviewHandler) {
        this.handler = picPreviewHandler;
    }

    @Override
    public void onImageSaved(String path, Uri uri) {
        this.handler.activity.timeTextValue = path;
        this.handler.activity.saved = true;
        this.handler.activity.onPreviewShown();
    }

    @Override
    public void onSaveProgress(int progress) {
    }

    @Override
    public void onSaveError(Exception exception) {
        // On failure a previewBitmap that is still live is recycled and set to null, so message 3
        // later shows nothing.
        if (this.handler.activity.previewBitmap != null && !this.handler.activity.previewBitmap.isRecycled()) {
            this.handler.activity.previewBitmap.recycle();
            this.handler.activity.previewBitmap = null;
        }
    }
}
