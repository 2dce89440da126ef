/*
 * Reacts to the uCrop image view's load, scale and rotate events for a CropBar, reading and
 * writing that bar's fields directly. Load completion fades the crop container in and only then
 * wires the action buttons, the rotation ruler and the scroll view, so those controls start acting
 * once an image is present. Each scale change flashes a size readout that then fades out.
 */
package com.melralin.snappic.widget;

import android.animation.ObjectAnimator;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.yalantis.ucrop.view.TransformImageView;

class CropListener implements TransformImageView.TransformImageListener {
    final CropBar cropBar;

    CropListener(CropBar cropBar) {
        this.cropBar = cropBar;
    }

    @Override
    public void onLoadComplete() {
        // Fades the container to full opacity over 300 ms; a view property animator starts by
        // itself on the next frame.
        cropBar.cropContainer.animate().alpha(1).setDuration(300).setInterpolator(new AccelerateInterpolator());
        Log.i("CutEditActivity", "onLoadComplete");
        cropBar.firstActionView.setOnClickListener(cropBar);
        cropBar.secondActionView.setOnClickListener(cropBar);
        // The ruler and scroll listeners get this object as owner and reach the bar through its
        // cropBar field.
        cropBar.ruleView.setOnValueChangeListener(new RotateWheelListener(CropListener.this));
        cropBar.scrollView.setOnScrollListener(new ScrollListener(CropListener.this));
        // Ruler value 9 is the neutral, zero-degree position.
        cropBar.ruleView.setDefaultScaleValue(9f);
    }

    @Override
    public void onScale(float currentScale) {
        Log.i("CutEditActivity", "onScale: " + currentScale);
        cropBar.sizeText.setVisibility(View.VISIBLE);
        // Divides the bar's image size by the current scale and truncates; e.g. 4000x3000 at scale
        // 2.5 shows "1600x1200", and the label then fades from opaque to invisible over two
        // seconds.
        cropBar.sizeText.setText((int) (cropBar.imageWidth / currentScale) + "x" + (int) (cropBar.imageHeight / currentScale));
        ObjectAnimator alpha = ObjectAnimator.ofFloat(cropBar.sizeText, "alpha", 1f, 0f);
        alpha.setDuration(2000).start();
    }

    @Override
    public void onLoadFailure(@NonNull Exception e) {
        Log.i("CutEditActivity", "onLoadFailure : " + e.getMessage());
    }

    @Override
    public void onRotate(float angle) {
        Log.i("CutEditActivity", "onRotate: " + angle);
    }
}
