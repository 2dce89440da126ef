package meltavik.best.libfacestickercamera.camera;

import android.view.View;
import android.view.animation.Animation;

import meltavik.best.libfacestickercamera.R;

/**
 * Finishes hiding the folder panel after the disappear animation started by a folder tap.
 */
class PanelHideAnimationListener implements Animation.AnimationListener {
    final PhotoItemClickListener owner;

    PanelHideAnimationListener(PhotoItemClickListener photoItemClickListener) {
        this.owner = photoItemClickListener;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Resets the toggle so that the next tap on the selector opens the panel again.
        this.owner.photoActivity.isAnimating = false;
        this.owner.photoActivity.dirPanel.clearAnimation();
        this.owner.photoActivity.dirPanel.setVisibility(View.INVISIBLE);
        if (this.owner.photoActivity.isDirIconVisible) {
            this.owner.photoActivity.dirIcon.setImageResource(org.aurona.lib.sysphotoselector.R.drawable.ic_select_dir);
        } else {
            // With no folder icon, this restores the selector that opening the panel had hidden.
            this.owner.photoActivity.findViewById(R.id.selectDoc_container).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
