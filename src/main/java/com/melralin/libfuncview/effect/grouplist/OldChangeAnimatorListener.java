/*
 * Tracks the animation of the outgoing view in one change. It mirrors the listener for the
 * incoming view, but reports and removes the old holder with the old-item flag set to true. At the
 * end it resets the view's alpha and translation so the holder can be reused in its normal state.
 */
package com.melralin.libfuncview.effect.grouplist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

class OldChangeAnimatorListener extends AnimatorListenerAdapter
{
    final ItemAnimator owner;
    final ItemAnimator.ChangeInfo change;
    final ViewPropertyAnimator animator;
    final View view;

    OldChangeAnimatorListener(ItemAnimator owner, ItemAnimator.ChangeInfo changeInfo, ViewPropertyAnimator vpa, View v)
    {
        this.owner = owner;
        change = changeInfo;
        animator = vpa;
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        this.animator.setListener(null);
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);

        // Passing true marks the finished holder as the one leaving.
        owner.dispatchChangeFinished(change.oldHolder, true);
        owner.changeAnimations.remove(change.oldHolder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        owner.dispatchChangeStarting(change.oldHolder, true);
    }
}
