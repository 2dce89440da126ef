/*
 * Handles a click on an ItemAdapter row. It reads the holder's current position and ignores any
 * position that is negative or past the end of the owner's items. Otherwise it notifies the select
 * callback if one is set, then stores the position as selected and refreshes the selection
 * display.
 */
package com.melralin.libfuncview.adjust;

import android.view.View;

import org.aurona.lib.resource.WBRes;

class AdapterClickListener implements View.OnClickListener {
	final ItemAdapter.ItemViewHolder viewHolder;
	final ItemAdapter adapter;

	AdapterClickListener(ItemAdapter.ItemViewHolder viewHolder, ItemAdapter adapter) {
		this.viewHolder = viewHolder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = viewHolder.getItemPosition();
		if (position >= 0 && position < viewHolder.owner.items.size()) {
			if (viewHolder.owner.selectCallback != null) {
				WBRes res = viewHolder.owner.items.get(position);
				viewHolder.owner.selectCallback.onItemSelected(position, res);
			}
			viewHolder.owner.selectedPosition = position;
			viewHolder.owner.refreshSelection();
		}
	}
}
