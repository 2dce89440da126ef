/*
 * Starts one batch of queued add animations. Each holder in the batch goes through the owner's
 * animateAddImpl. The batch is then emptied and removed from the owner's pendingAdditions, so it
 * is never started twice.
 */
package com.melralin.libfuncview.effect.grouplist;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Iterator;

class PendingAdditionsRunnable implements Runnable
{
    final ItemAnimator owner;
    final ArrayList list;

    PendingAdditionsRunnable(ItemAnimator owner, ArrayList list)
    {
        this.owner = owner;
        this.list = list;
    }

    @Override
    public void run()
    {
        Iterator iterator = list.iterator();
        while (iterator.hasNext())
        {
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) iterator.next();
            owner.animateAddImpl(holder);
        }
        // The list is cleared only after every holder has been started.
        list.clear();
        owner.pendingAdditions.remove(list);
    }
}
