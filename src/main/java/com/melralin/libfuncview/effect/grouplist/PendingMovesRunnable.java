/*
 * Starts one batch of queued move animations. Each MoveInfo is unpacked into its holder and its
 * start and end coordinates and passed to the owner's animateMoveImpl. The batch is then cleared
 * and dropped from the owner's pendingMoves.
 */
package com.melralin.libfuncview.effect.grouplist;

import java.util.ArrayList;
import java.util.Iterator;

class PendingMovesRunnable implements Runnable
{
    final ItemAnimator owner;
    final ArrayList list;

    PendingMovesRunnable(ItemAnimator owner, ArrayList list)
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
            ItemAnimator.MoveInfo moveInfo = (ItemAnimator.MoveInfo) iterator.next();
            owner.animateMoveImpl(moveInfo.holder, moveInfo.fromX, moveInfo.fromY, moveInfo.toX, moveInfo.toY);
        }
        list.clear();
        owner.pendingMoves.remove(list);
    }
}
