/*
 * Done-button handler that does the same as back: it releases all page lists, then finishes
 * SettingActivity.
 */
package com.melralin.libfuncview.setting;

import android.view.View;

class DoneClickListener implements View.OnClickListener{
	final SettingActivity activity;
	DoneClickListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cleanupLists();
		activity.finish();
	}

}
