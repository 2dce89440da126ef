/*
 * Passes adapter events on to the GroupListView that owns the list. Expanding a group resets the
 * scroll offset, starts counting scroll distance and schedules a scroll to that group. Collapsing
 * stops the count and scrolls back. Item clicks go straight to the owner's select listener, if one
 * is set.
 */
package com.melralin.libfuncview.effect.grouplist;

import org.aurona.lib.resource.WBRes;

class AdapterEventBridge implements GroupAdapter.GroupListener
{
    final GroupListView owner;

    AdapterEventBridge(GroupListView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onGroupToggled(int position, boolean isExpand)
    {
        if (isExpand)
        {
            owner.scrollOffset = 0;
            owner.tracking = true;
            owner.scrollTo(position);
        } else
        {
            owner.tracking = false;

            int allH = 0;
            for (int i = position; i < owner.adapter.getItemCount(); ++i)
            {
                // Each remaining item is counted at the width of the first attached child, so 4
                // items at 100 px give 400.
                allH += owner.recyclerView.getChildAt(0).getWidth();
            }

            int screenW = owner.recyclerView.getWidth() - allH;
            screenW = screenW < 0 ? 0 : screenW;

            // With a list 1000 wide, an estimate of 400 and an offset of 900, screenW is 600 and
            // the list scrolls by -300, which is 300 back to the left.
            owner.recyclerView.smoothScrollBy(-(owner.scrollOffset - screenW), 0);
        }
    }

    @Override
    public void onItemClick(int currentPosition, int expandedIndex, WBRes res)
    {
        if (owner.selectListener != null)
        {
            owner.selectListener.onItemSelected(currentPosition, expandedIndex, res);
        }
    }
}
