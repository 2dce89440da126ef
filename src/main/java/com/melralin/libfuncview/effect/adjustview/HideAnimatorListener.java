package com.melralin.libfuncview.effect.adjustview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Once the panel has slid out, tells the listener that it is closed.
 */
class HideAnimatorListener extends AnimatorListenerAdapter {
    final EffectAdjustView view;

    HideAnimatorListener(EffectAdjustView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (view.listener != null) {
            view.listener.onCancel();
        }
    }
}
