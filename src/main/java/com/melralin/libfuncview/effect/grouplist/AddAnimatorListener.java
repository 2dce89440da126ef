/*
 * Tracks one add animation for an item animator. At the start it reports that the add is starting.
 * At the end it clears its listener, restores full opacity, reports that the add has finished,
 * drops the holder from the running adds and lets the owner check whether every animation has
 * ended.
 */
package com.melralin.libfuncview.effect.grouplist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

class AddAnimatorListener extends AnimatorListenerAdapter
{
    final ItemAnimator owner;
    final RecyclerView.ViewHolder holder;
    final ViewPropertyAnimator animator;
    final View view;

    AddAnimatorListener(ItemAnimator owner, RecyclerView.ViewHolder viewHolder, ViewPropertyAnimator viewPropertyAnimator, View v)
    {
        this.owner = owner;
        holder = viewHolder;
        animator = viewPropertyAnimator;
        view = v;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // The listener is removed first so that a later animation on the same view's animator does
        // not call back into this holder.
        this.animator.setListener(null);
        this.view.setAlpha(1.0F);
        owner.dispatchAddFinished(holder);
        owner.addAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        owner.dispatchAddStarting(holder);
    }
}
