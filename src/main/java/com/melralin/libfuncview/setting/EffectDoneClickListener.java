package com.melralin.libfuncview.setting;

import android.view.View;

/**
 * Done button behaves like back: releases the effect list, then finishes.
 */
class EffectDoneClickListener implements View.OnClickListener{
	final SettingEffectActivity activity;
	EffectDoneClickListener(SettingEffectActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.releaseList();
		activity.finish();
	}

}
