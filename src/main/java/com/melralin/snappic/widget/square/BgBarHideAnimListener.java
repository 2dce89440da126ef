package com.melralin.snappic.widget.square;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the background bar has slid away, tells its listener that it is closed.
 */
class BgBarHideAnimListener extends AnimatorListenerAdapter {
    final SquareBgBar squareBgBar;

    BgBarHideAnimListener(SquareBgBar squareBgBar) {
        this.squareBgBar = squareBgBar;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (squareBgBar.listener != null) {
            squareBgBar.listener.onCancel();
        }
    }
}
