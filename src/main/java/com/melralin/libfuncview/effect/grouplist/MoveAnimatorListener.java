/*
 * Tracks one move animation for an item animator. The constructor's deltaX and deltaY are stored
 * as fromX and fromY. A cancel resets translation only along the axes that actually moved. At the
 * end it clears its listener, reports that the move has finished, drops the holder from the
 * running moves and lets the owner check whether every animation has ended.
 */
package com.melralin.libfuncview.effect.grouplist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewPropertyAnimator;

class MoveAnimatorListener extends AnimatorListenerAdapter
{
    final ItemAnimator owner;
    final RecyclerView.ViewHolder holder;
    final int fromX;
    final View view;
    final int fromY;
    final ViewPropertyAnimator animator;

    MoveAnimatorListener(ItemAnimator owner, RecyclerView.ViewHolder viewHolder, int deltaX, View v, int deltaY, ViewPropertyAnimator viewPropertyAnimator)
    {
        this.owner = owner;
        holder = viewHolder;
        fromX = deltaX;
        view = v;
        fromY = deltaY;
        animator = viewPropertyAnimator;
    }

    @Override
    public void onAnimationCancel(Animator animator)
    {
        // A zero delta means that axis was never translated, so it is left as it is.
        if (fromX != 0)
        {
            view.setTranslationX(0.0F);
        }
        if (fromY != 0)
        {
            view.setTranslationY(0.0F);
        }
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        // The listener is removed first so that later animations on this view do not report back
        // through this holder.
        this.animator.setListener(null);
        owner.dispatchMoveFinished(holder);
        owner.moveAnimations.remove(holder);
        owner.dispatchFinishedWhenDone();
    }

    @Override
    public void onAnimationStart(Animator animator)
    {
        owner.dispatchMoveStarting(holder);
    }
}
