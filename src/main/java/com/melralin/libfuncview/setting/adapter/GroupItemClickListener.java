/*
 * Reports a tap on a group row to the optional listener together with the tapped group. It then
 * stores that position as the adapter's selection and rebinds every row. A negative position
 * returns before the list is read.
 */
package com.melralin.libfuncview.setting.adapter;

import android.view.View;

import org.aurona.lib.resource.WBRes;

class GroupItemClickListener implements View.OnClickListener {

	final GroupListAdapter.GroupViewHolder holder;
	final GroupListAdapter adapter;

	GroupItemClickListener(GroupListAdapter.GroupViewHolder holder, GroupListAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = holder.getAdapterPosition();
		// A row being removed has no position.
		if (position < 0) {
			return;
		}
		if (adapter.listener != null) {
			adapter.listener.onItemClick(position, (WBRes) adapter.groups.get(position));
		}
		adapter.selectedPosition = position;
		adapter.notifyDataSetChanged();
	}
}
