package com.melralin.libfuncview.effect.grouplist;

/**
 * Brings the item at position to the left edge of the list.
 */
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
        int firstVisibleItem = owner.layoutManager.F();
        int lastVisibleItem = owner.layoutManager.G();
        if (position <= firstVisibleItem)
        {
            owner.recyclerView.h(position);
        } else if (position <= lastVisibleItem)
        {
            // A visible item's child is found by its offset from the first visible one, and that
            // child's left edge is used. For example, first 3 and position 5 give child 2.
            int offset = position - firstVisibleItem;
            int top = owner.recyclerView.getChildAt(offset).getLeft();
            owner.recyclerView.i(top, 0);
        } else
        {
            owner.recyclerView.h(position);
            // pendingScroll makes GroupScrollListener repeat the alignment once scrolling goes
            // idle.
            owner.pendingScroll = true;
        }
    }
}
