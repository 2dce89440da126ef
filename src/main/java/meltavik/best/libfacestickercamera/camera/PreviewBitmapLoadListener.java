/*
 * Takes the bitmap from an async load and shows it in the preview, storing it as previewBitmap.
 */
package meltavik.best.libfacestickercamera.camera;

import android.graphics.Bitmap;

import org.aurona.lib.resource.AsyncBitmapCallback;

class PreviewBitmapLoadListener implements AsyncBitmapCallback {
    final StickerPreviewActivity activity;

    PreviewBitmapLoadListener(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null or recycled bitmap is dropped, so the earlier bitmap and image stay as they were.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.activity.previewBitmap = bitmap;
            this.activity.previewImage.setImageBitmap(this.activity.previewBitmap);
        }
    }
}
