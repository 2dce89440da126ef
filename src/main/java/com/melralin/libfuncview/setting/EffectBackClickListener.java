/*
 * Back-button handler for SettingEffectActivity that releases its single effect list and then
 * finishes the activity.
 */
package com.melralin.libfuncview.setting;

import android.view.View;

class EffectBackClickListener implements View.OnClickListener{
	final SettingEffectActivity activity;
	EffectBackClickListener(SettingEffectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.releaseList();
		activity.finish();
	}

}
