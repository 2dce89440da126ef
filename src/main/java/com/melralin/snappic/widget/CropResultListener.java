/*
 * Receives the outcome of a uCrop crop and forwards it to the CropBar's listener: a decoded bitmap
 * on success, or a short "failed" toast followed by a cancel on failure.
 */
package com.melralin.snappic.widget;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.yalantis.ucrop.callback.BitmapCropCallback;

class CropResultListener implements BitmapCropCallback {

    final CropBar cropBar;

    CropResultListener(CropBar cropBar) {
        this.cropBar = cropBar;
    }

    @Override
    public void onBitmapCropped(@NonNull Uri uri, int offsetX, int offsetY, int imageWidth, int imageHeight) {
        if (cropBar.listener != null) {
            // Reads the cropped file back from the URI path; BitmapFactory yields null when the
            // file cannot be decoded, and that null is passed on.
            Bitmap cutBitmap = BitmapFactory.decodeFile(uri.getPath());
            cropBar.listener.onResult(cutBitmap);
        }
    }

    @Override
    public void onCropFailure(@NonNull Throwable throwable) {
        throwable.printStackTrace();
        Toast.makeText(cropBar.context, "failed", Toast.LENGTH_SHORT).show();
        if (cropBar.listener != null) {
            cropBar.listener.onCancel();
        }
    }
}
