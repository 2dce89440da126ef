/*
 * On a tab tap, passes the row view and its adapter position to the optional tab listener. It then
 * stores that position as the selected index and rebinds all tabs so the selected style moves to
 * the tapped tab.
 */
package com.melralin.libfuncview.setting.adapter;

import android.view.View;

class TabItemClickListener implements View.OnClickListener {

	final TabListAdapter.TabViewHolder holder;
	final TabListAdapter adapter;
	final View view;

	TabItemClickListener(TabListAdapter.TabViewHolder holder, TabListAdapter adapter, View view) {
		this.holder = holder;
		this.adapter = adapter;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		int position = holder.getAdapterPosition();
		if (adapter.tabClickListener != null) {
			adapter.tabClickListener.onTabClick(view, position);
		}
		adapter.selectedIndex = position;
		adapter.notifyDataSetChanged();
	}
}
