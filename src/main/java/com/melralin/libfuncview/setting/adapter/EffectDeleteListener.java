/*
 * Handles a tap on a row's delete button in the effect list. It deletes the effect's downloaded
 * files from disk and resets its stored preference entry under the provider's order key. It then
 * removes the row from the adapter's shared list and animates it out.
 */
package com.melralin.libfuncview.setting.adapter;

import android.view.View;

import com.melralin.libfuncview.effect.res.EffectRes;

import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.PreferencesUtil;

class EffectDeleteListener implements View.OnClickListener {

	final EffectListAdapter.EffectViewHolder holder;
	final EffectListAdapter adapter;

	EffectDeleteListener(EffectListAdapter.EffectViewHolder holder, EffectListAdapter adapter) {
		this.holder = holder;
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = holder.getAdapterPosition();
		// A row already removed and still animating out has no position.
		if (position < 0) {
			return;
		}
		WBRes res = adapter.effects.get(position);
		EffectRes groupRes = (EffectRes) res;
		// The preference key is the group name followed directly by the effect name, with no
		// separator; for example "Warm" and "Sun" give "WarmSun".
		String key = groupRes.getGroupName() + res.getName();
		if (res instanceof EffectRes) {
			EffectListAdapter.deletePath(groupRes.getOlFilePath());
			String version = PreferencesUtil.get(adapter.context, adapter.resLoader.getOrderKey(), key);
			// Only an entry that already exists is overwritten with "0"; effects that were never
			// recorded stay absent from preferences.
			if (version != null) {
				PreferencesUtil.save(adapter.context, adapter.resLoader.getOrderKey(), key, "0");
			}
		}
		adapter.effects.remove(holder.getAdapterPosition());
        adapter.notifyItemRemoved(holder.getAdapterPosition());
	}
}
