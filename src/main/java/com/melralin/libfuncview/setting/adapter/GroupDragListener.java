package com.melralin.libfuncview.setting.adapter;

import android.view.MotionEvent;
import android.view.View;

/**
 * Forwards any touch on a group row's drag handle to the adapter's listener as a drag start. It
 * returns false so the touch still reaches the view's normal handling.
 */
class GroupDragListener implements View.OnTouchListener {

	final GroupListAdapter.GroupViewHolder holder;
	final GroupListAdapter adapter;

	GroupDragListener(GroupListAdapter.GroupViewHolder holder, GroupListAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		adapter.listener.onDragStateChanged(true, holder);
		return false;
	}
}
