// Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: the members the crop
// tool calls, cropping and rotating for real with Matrix and Canvas.
package com.yalantis.ucrop.callback;

import android.net.Uri;

public interface BitmapCropCallback {
    void onBitmapCropped(Uri resultUri, int offsetX, int offsetY, int imageWidth, int imageHeight);

    void onCropFailure(Throwable t);
}
