package meltavik.best.libfacestickercamera.camera;

import android.animation.Animator;

/**
 * Cleans up after a filter bar scale animation ends.
 */
class ScaleAnimatorListener implements Animator.AnimatorListener {
    final StickerCameraActivity activity;
    final float endScale;
    final float startScale;

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    ScaleAnimatorListener(StickerCameraActivity recordingActivity, float startScale, float endScale) {
        this.activity = recordingActivity;
        this.startScale = startScale;
        this.endScale = endScale;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (this.activity.filterBar != null) {
            // Only shrinking from a positive scale to exactly zero disposes the bar. Growing or
            // partial scales keep it. The null check skips a bar that was already removed.
            if (this.startScale > 0.0F && this.endScale == 0.0F) {
                this.activity.filterBar.dispose();
                this.activity.filterBar = null;
                this.activity.isFilterBarActive = false;
            }
        }
    }
}
