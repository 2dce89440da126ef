/*
 * Handles taps on the group list of the third settings page. For a GroupRes, it removes one item
 * whose name ends in "_add" and then covers the root layout with a SettingEffectListView of the
 * remaining items. Taps on any other resource type do nothing.
 */
package com.melralin.libfuncview.setting;

import android.widget.FrameLayout;

import com.melralin.libfuncview.res.GroupRes;
import com.melralin.libfuncview.setting.view.SettingEffectListView;
import com.melralin.libfuncview.setting.view.SettingListView;

import java.util.List;

import org.aurona.lib.resource.WBRes;

class GroupClickListener implements SettingListView.OnListItemClickListener{

	final SettingActivity activity;
	GroupClickListener(SettingActivity activity){
		this.activity = activity;
	}
	
	

	@Override
	public void onItemClick(int position, WBRes resource) {
		if (resource instanceof GroupRes) {
			List<WBRes> list = ((GroupRes) resource).getItems();
			if(list.size()>0){
				// The scan keeps the last match, so only one "_add" item goes. For example,
				// matches at indices 1 and 4 remove index 4. The group's own list is edited, so
				// the item stays gone on later taps.
				int remove = -1;
				for(int i=0;i<list.size();i++){
					if(list.get(i).getName().endsWith("_add")){
						remove = i;
					}
				}
				if(remove>=0){
					list.remove(remove);
				}
			}
			// Tab 2 is the effect tab. Its provider goes to the overlay, which fills the root layout.
			activity. effectListView = new SettingEffectListView(activity, list, activity.tabs.getTabs().get(2).getProvider());
			// The close listener later removes whichever overlay the activity's effectListView
			// field holds at that time.
			activity.effectListView.setOnItemClickListener(new EffectCloseListener(GroupClickListener.this));
			activity.rootLayout.addView(activity.effectListView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		}
	}

}
