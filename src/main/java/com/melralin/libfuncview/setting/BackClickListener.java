/*
 * Back-button handler that releases every settings page list and then finishes SettingActivity.
 */
package com.melralin.libfuncview.setting;

import android.view.View;

class BackClickListener implements View.OnClickListener{
	final SettingActivity activity;
	BackClickListener(SettingActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.cleanupLists();
		activity.finish();
	}

}
