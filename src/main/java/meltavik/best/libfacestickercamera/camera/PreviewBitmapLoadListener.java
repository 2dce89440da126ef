package meltavik.best.libfacestickercamera.camera;

import android.graphics.Bitmap;

import org.aurona.lib.bitmaploader.BitmapLoadListener;

class PreviewBitmapLoadListener implements BitmapLoadListener {
    final StickerPreviewActivity activity;

    PreviewBitmapLoadListener(StickerPreviewActivity stickerPreviewActivity) {
        this.activity = stickerPreviewActivity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null or recycled result is ignored and the current preview stays, since drawing a
        // recycled bitmap throws.
        if (bitmap != null && !bitmap.isRecycled()) {
            this.activity.previewBitmap = bitmap;
            this.activity.previewImage.setImageBitmap(this.activity.previewBitmap);
        }
    }
}
