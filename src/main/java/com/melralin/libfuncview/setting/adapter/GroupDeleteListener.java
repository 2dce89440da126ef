/*
 * Handles a tap on a group row's delete button. It empties the group's downloaded folder and
 * resets the group's preference entry under the provider's order key when one exists. It then
 * removes the group from the adapter's list with a removal animation, and ignores taps on a row
 * whose position is negative.
 */
package com.melralin.libfuncview.setting.adapter;

import android.view.View;

import com.melralin.libfuncview.res.GroupRes;

import org.aurona.lib.util.PreferencesUtil;

class GroupDeleteListener implements View.OnClickListener {

	final GroupListAdapter.GroupViewHolder holder;
	final GroupListAdapter adapter;

	GroupDeleteListener(GroupListAdapter.GroupViewHolder holder, GroupListAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = holder.getAdapterPosition();
		if (position >= 0 && position <= adapter.groups.size()) {
            GroupRes groupRes = adapter.groups.get(position);
            String groupName = groupRes.getName();

            GroupListAdapter.deleteChildren(groupRes.getOlFilePath());
            String version = PreferencesUtil.get(adapter.context, adapter.resLoader.getOrderKey(), groupName);
            if (version != null) {
                PreferencesUtil.save(adapter.context, adapter.resLoader.getOrderKey(), groupName, "0");
            }

            adapter.groups.remove(holder.getAdapterPosition());
            adapter.notifyItemRemoved(holder.getAdapterPosition());
        }
	}
}
