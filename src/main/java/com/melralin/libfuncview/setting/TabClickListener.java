/*
 * Tab-strip click handler that smoothly scrolls SettingActivity's ViewPager to the tapped
 * position. Tab and page indices line up because both come from the same tab list.
 */
package com.melralin.libfuncview.setting;

import android.view.View;

import com.melralin.libfuncview.setting.adapter.TabListAdapter;

class TabClickListener implements TabListAdapter.TabClickListener{
	final SettingActivity activity;
	TabClickListener(SettingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTabClick(View parent, int position) {
		activity.viewPager.setCurrentItem(position,true);
	}

}
