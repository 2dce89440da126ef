/*
 * Tracks one remove animation for an item animator. At the start it reports that the remove is
 * starting. A cancel restores full opacity. At the end it clears its listener, reports that the
 * remove has finished, drops the holder from the running removes and lets the owner check whether
 * every animation has ended.
 */
package com.melralin.libfuncview.effect.grouplist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

class RemoveAnimatorListener extends AnimatorListenerAdapter
{
    final ItemAnimator owner;
    final RecyclerView.ViewHolder holder;
    final View view;
    final ViewPropertyAnimator animator;

    RemoveAnimatorListener(ItemAnimator owner, RecyclerView.ViewHolder viewHolder, View v, ViewPropertyAnimator vpa)
    {
        this.owner = owner;
        holder = viewHolder;
        view = v;
        animator = vpa;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        // Only alpha is reset here, and the end callback does the remaining bookkeeping.
        view.setAlpha(1.0F);
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // The listener is removed first so that the view's animator does not call back here for
        // later animations.
        this.animator.setListener(null);
        owner.dispatchRemoveFinished(holder);
        owner.removeAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        owner.dispatchRemoveStarting(holder);
    }
}
