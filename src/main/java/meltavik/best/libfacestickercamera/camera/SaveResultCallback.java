/*
 * Result of a save meant for sharing. On success it records the file path, the URI and
 * previewBitmap's width on the activity, then calls onPreviewHidden.
 */
package meltavik.best.libfacestickercamera.camera;

import android.net.Uri;

import meltavik.best.libfacestickercamera.util.save.ImageSaveCallback;

class SaveResultCallback implements ImageSaveCallback {
    final StickerPreviewActivity activity;

    SaveResultCallback(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void onImageSaved(String path, Uri uri) {
        this.activity.shareFilePath = path;
        this.activity.shareUri = uri;
        // previewBitmap must still be non-null when the save finishes, or this throws.
        this.activity.shareBmpWidth = this.activity.previewBitmap.getWidth();
        this.activity.onPreviewHidden();
    }

    @Override
    public void onSaveProgress(int progress) {
    }

    @Override
    public void onSaveError(Exception exception) {
    }
}
