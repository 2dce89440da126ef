package com.melralin.libfuncview.setting;

import android.support.v4.view.ViewPager;

/**
 * Keeps the tab strip on the page that is shown.
 */
class SettingPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final SettingActivity activity;

	SettingPageChangeListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.tabAdapter.setSelectedIndex(position);
		activity.tabRecycler.smoothScrollToPosition(position);
	}
}
