/*
 * Starts one batch of queued change animations. Each ChangeInfo in the list is passed to the
 * owner's animateChangeImpl. The list is then cleared and dropped from the owner's pendingChanges.
 */
package com.melralin.libfuncview.effect.grouplist;

import java.util.ArrayList;
import java.util.Iterator;

class PendingChangesRunnable implements Runnable
{
    final ItemAnimator owner;
    final ArrayList list;

    PendingChangesRunnable(ItemAnimator owner, ArrayList list)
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
            ItemAnimator.ChangeInfo changeInfo = (ItemAnimator.ChangeInfo) iterator.next();
            owner.animateChangeImpl(changeInfo);
        }
        list.clear();
        owner.pendingChanges.remove(list);
    }
}
