/*
 * Turns a rotation ruler value into an absolute image angle for the CropBar's uCrop view, then
 * flashes the resulting size readout and refits the image. The steps match RotateWheelListener,
 * but this class holds the CropBar directly and lets exceptions propagate.
 */
package com.melralin.snappic.widget;

import android.animation.ObjectAnimator;
import android.view.View;

import com.melralin.snappic.view.RuleView;

class RotateChangeListener implements RuleView.OnValueChangeListener {

    final CropBar cropBar;

    RotateChangeListener(CropBar cropBar) {
        this.cropBar = cropBar;
    }

    @Override
    public void onValueChange(float value) {
        // Stops any running uCrop animation first, so it cannot move the image while the angle is
        // applied.
        cropBar.cropImageView.cancelAllAnimations();
        // rule value 9 is the neutral position; 0..18 maps to -45..45 degrees
        float angle = value - 9f;
        // Example: value 18 gives 45 degrees, and value 0 gives -45.
        if (angle >= 0) {
            angle = 45f * (angle / 9f);
        } else {
            // Both branches come to 5 degrees per ruler unit; e.g. value 4.5 gives -22.5.
            angle = 45f * ((9f - value) / 9f) * -1f;
        }
        float currentAngle = cropBar.cropImageView.getCurrentAngle();
        // postRotate adds to the current angle, so the difference makes the target absolute; e.g.
        // target 22.5 from 10 rotates by 12.5.
        float rotateAngle = angle - currentAngle;
        cropBar.cropImageView.postRotate(rotateAngle);
        float scale = cropBar.cropImageView.getCurrentScale();
        cropBar.sizeText.setVisibility(View.VISIBLE);
        // Same readout as on scale: image size divided by the current scale, truncated.
        cropBar.sizeText.setText((int) (cropBar.imageWidth / scale) + "x" + (int) (cropBar.imageHeight / scale));
        ObjectAnimator alpha = ObjectAnimator.ofFloat(cropBar.sizeText, "alpha", 1f, 0f);
        alpha.setDuration(2000).start();
        cropBar.cropImageView.setImageToWrapCropBounds();
    }
}
