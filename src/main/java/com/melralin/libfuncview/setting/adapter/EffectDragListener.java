/*
 * Forwards any touch on a row's drag handle to the adapter's listener as a drag start. It returns
 * false so the touch is not consumed and normal view handling continues.
 */
package com.melralin.libfuncview.setting.adapter;

import android.view.MotionEvent;
import android.view.View;

class EffectDragListener implements View.OnTouchListener {

	final EffectListAdapter.EffectViewHolder holder;
	final EffectListAdapter adapter;

	EffectDragListener(EffectListAdapter.EffectViewHolder holder, EffectListAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		adapter.listener.onDragStateChanged(true, holder);
		return false;
	}
}
