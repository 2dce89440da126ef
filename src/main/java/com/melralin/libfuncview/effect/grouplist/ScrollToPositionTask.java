/*
 * Scrolls the owner's list toward one position using its currently visible range. The scroll it
 * chooses depends on where the target lies relative to that range.
 */
package com.melralin.libfuncview.effect.grouplist;

class ScrollToPositionTask implements Runnable
{
    final GroupListView owner;
    final int position;

    ScrollToPositionTask(GroupListView owner, int position)
    {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void run()
    {
        int firstVisibleItem = owner.layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = owner.layoutManager.findLastVisibleItemPosition();
        // A target at or before the first visible row is scrolled into view.
        if (position <= firstVisibleItem)
        {
            owner.recyclerView.smoothScrollToPosition(position);
        } else if (position <= lastVisibleItem)
        {
            // With the first visible row at 5 and a target of 7, child 2 is used and the list
            // scrolls by its left edge.
            int offset = position - firstVisibleItem;
            int top = owner.recyclerView.getChildAt(offset).getLeft();
            owner.recyclerView.smoothScrollBy(top, 0);
        } else
        {
            // A target past the last visible row is first brought into view. pendingScroll then
            // makes the scroll listener align it once scrolling goes idle.
            owner.recyclerView.smoothScrollToPosition(position);
            owner.pendingScroll = true;
        }
    }
}
