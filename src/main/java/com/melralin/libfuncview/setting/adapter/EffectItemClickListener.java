/*
 * Reports a row tap to the optional item listener. It then records the tapped adapter position as
 * the adapter's selection and rebinds every row.
 */
package com.melralin.libfuncview.setting.adapter;

import android.view.View;

class EffectItemClickListener implements View.OnClickListener {

	final EffectListAdapter.EffectViewHolder holder;
	final EffectListAdapter adapter;

	EffectItemClickListener(EffectListAdapter.EffectViewHolder holder, EffectListAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(holder.getAdapterPosition());
		}
		adapter.selectedPosition = holder.getAdapterPosition();
		adapter.notifyDataSetChanged();
	}
}
