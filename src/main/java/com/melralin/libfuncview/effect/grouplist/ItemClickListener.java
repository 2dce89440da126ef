/*
 * Handles a tap on one row of the group list. Child rows and the add entry are reported to the
 * adapter's listener and become selected. Tapping any other group first collapses a different open
 * group. It then opens the tapped group by splicing its children into the flat list, or closes it
 * by removing them, and in both cases notifies the adapter and the listener.
 */
package com.melralin.libfuncview.effect.grouplist;

import android.text.TextUtils;
import android.view.View;

import com.melralin.libfuncview.effect.GroupListAdapter;
import com.melralin.libfuncview.res.GroupRes;

import org.aurona.lib.resource.WBRes;

class ItemClickListener implements View.OnClickListener
{
    final GroupAdapter.GroupViewHolder holder;
    final GroupAdapter adapter;

    ItemClickListener(GroupAdapter.GroupViewHolder holder, GroupAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        // The holder may no longer be bound to a valid row, so a position outside the list is
        // ignored.
        int position = holder.getAdapterPosition();
        if (position < 0 || position >= adapter.items.size())
        {
            return;
        }

        WBRes res = adapter.items.get(position);

        if (res instanceof GroupRes)
        {
            // The add entry acts like an item: it is reported and selected rather than opened.
            if(TextUtils.equals(res.getName(), GroupListAdapter.ADD_GROUP_NAME))
            {
                if(adapter.listener!=null) {
                    adapter.listener.onItemClick(position, adapter.expandedIndex, res);
                }
                adapter.selectedIndex = position;
                adapter.notifyDataSetChanged();
            }
            else
            {
                // Collapsing another group removes rows, so the clicked group's position can
                // shift. With an open group at 2 that has 3 children, a click at 6 leaves the
                // clicked group at 3.
                adapter.collapseExpandedGroup(position);

                position = holder.getAdapterPosition();
                if (position < 0 || position >= adapter.items.size())
                {
                    return;
                }

                res = adapter.items.get(position);

                // Opening or closing a group clears the current selection.
                adapter.selectedIndex = -1;

                GroupRes groupRes = (GroupRes) res;
                boolean isHidden = groupRes.isHidden();
                int originalCount = groupRes.getItems().size();

                // A clear hidden flag means the group is closed, so this branch opens it: the
                // children go in right after the group, in order, and the flag is then set.
                if (!isHidden)
                {
                    adapter.expandedIndex = position;

                    groupRes.setHidden(!isHidden);

                    for (int i = 0; i < originalCount; ++i)
                    {
                        adapter.items.add(position + i + 1, groupRes.getItems().get(i));

                        // At most visibleCount - 1 inserted positions are queued for the entry
                        // animation.
                        if (adapter.expandedPositions.size() <adapter.visibleCount - 1)
                        {
                            adapter.expandedPositions.add(position + i + 1);
                        }
                    }

                    adapter.notifyItemRangeInserted(position + 1, originalCount);

                    if(adapter.listener!=null)
                    {
                        adapter.listener.onGroupToggled(position, true);
                    }
                } else
                {
                    // The open group gets its flag cleared, its children are removed from right
                    // after it, and its pending entry animations are dropped.
                    adapter.expandedIndex = -1;

                    groupRes.setHidden(!isHidden);

                    for (int i = 0; i < originalCount; ++i)
                    {
                        adapter.items.remove(position + 1);
                        adapter.expandedPositions.clear();
                    }

                    adapter.notifyItemRangeRemoved(position + 1, originalCount);

                    if(adapter.listener!=null)
                    {
                        adapter.listener.onGroupToggled(position, false);
                    }
                }
            }
        } else
        {
            // A child row is reported to the listener first and then selected.
            if(adapter.listener!=null) {
                adapter.listener.onItemClick(position, adapter.expandedIndex, res);
            }
            adapter.selectedIndex = position;
            adapter.notifyDataSetChanged();
        }
    }
}
