/*
 * Drives image rotation from the rotation ruler, which CropListener wires after load, reaching the
 * CropBar through its owner. A ruler value becomes an absolute angle that is applied as a delta,
 * after which the size readout flashes and the image is refitted into the crop bounds.
 */
package com.melralin.snappic.widget;

import android.animation.ObjectAnimator;
import android.view.View;

import com.melralin.snappic.view.RuleView;

class RotateWheelListener implements RuleView.OnValueChangeListener {
    final CropListener owner;

    RotateWheelListener(CropListener owner) {
        this.owner = owner;
    }

    @Override
    public void onValueChange(float value) {
        // Any exception is printed and swallowed, so it does not escape the ruler callback.
        try {
            owner.cropBar.cropImageView.cancelAllAnimations();
            // rule value 9 is the neutral position; 0..18 maps to -45..45 degrees
            float angle = value - 9f;
            if (angle >= 0) {
                // Example: value 13.5 gives 4.5 / 9 * 45 = 22.5 degrees; value 4.5 takes the other
                // branch and gives -22.5.
                angle = 45f * (angle / 9f);
            } else {
                angle = 45f * ((9f - value) / 9f) * -1f;
            }
            float currentAngle = owner.cropBar.cropImageView.getCurrentAngle();
            // Subtracting the current angle makes the rotation absolute, because postRotate adds
            // to it.
            float rotateAngle = angle - currentAngle;
            owner.cropBar.cropImageView.postRotate(rotateAngle);
            // Scale is read after rotating and before the refit.
            float scale = owner.cropBar.cropImageView.getCurrentScale();
            owner.cropBar.sizeText.setVisibility(View.VISIBLE);
            owner.cropBar.sizeText.setText((int) (owner.cropBar.imageWidth / scale) + "x" + (int) (owner.cropBar.imageHeight / scale));
            ObjectAnimator alpha = ObjectAnimator.ofFloat(owner.cropBar.sizeText, "alpha", 1f, 0f);
            alpha.setDuration(2000).start();
            owner.cropBar.cropImageView.setImageToWrapCropBounds();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
