/*
 * Close callback for the effect overlay. It removes the overlay from SettingActivity's root layout
 * and clears the activity's reference to it. It reaches the activity through the
 * GroupClickListener passed to it.
 */
package com.melralin.libfuncview.setting;

import com.melralin.libfuncview.setting.view.SettingEffectListView;

class EffectCloseListener implements SettingEffectListView.OnCloseListener{
	final GroupClickListener groupClickListener;
	EffectCloseListener(GroupClickListener groupClickListener){
		this.groupClickListener = groupClickListener;
	}

	@Override
	public void onCloseEffectList() {
		// After the first close the field is null, so repeated close calls do nothing.
		if (groupClickListener.activity.effectListView != null) {
			groupClickListener.activity.rootLayout.removeView(groupClickListener.activity.effectListView);
			groupClickListener.activity.effectListView = null;
		}
	}

}
