package com.melralin.libfuncview.effect.adjustview;

import android.animation.AnimatorListenerAdapter;

/**
 * The panel has slid in; nothing more to do.
 */
class ShowAnimatorListener extends AnimatorListenerAdapter {
    final EffectAdjustView view;

    ShowAnimatorListener(EffectAdjustView view) {
        this.view = view;
    }
}
