/*
 * Builds a fixed tab list in the order "bg", "sticker", "effect". Each tab gets a localized label
 * from string resources and its own provider created with the given Context. getTabs returns the
 * live list. getTabResources copies it into a new WBRes list for the tab strip. Order matters,
 * because SettingActivity picks the effect tab by index 2.
 */
package com.melralin.libfuncview.setting;

import android.content.Context;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.background.BgManager;
import com.melralin.libfuncview.effect.EffectListAdapter;
import com.melralin.libfuncview.res.ResourceGroupProvider;
import com.melralin.libfuncview.xlbsticker.stickerbar.StickerManager;

import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.resource.WBRes;

public class SettingTabs {
	
	private List<SettingTab> tabs = new ArrayList<SettingTab>();
	
	public SettingTabs(Context context)
	  {
		 
		  tabs.add(createTab("bg", context.getResources().getString(R.string.setting_vptab_bg), new BgManager(context)));
	      tabs.add(createTab("sticker", context.getResources().getString(R.string.setting_vptab_sticker), new StickerManager(context)));
	      tabs.add(createTab("effect", context.getResources().getString(R.string.setting_vptab_effect), new EffectListAdapter(context)));
	  }

	private SettingTab createTab(String name,String text,ResourceGroupProvider provider){
		SettingTab tab = new SettingTab();
		tab.setName(name);
		tab.setShowText(text);
		tab.setSource(provider);
		return tab;
	}

		public List<SettingTab> getTabs() {
			return tabs;
		}
		
		/**
		 * A new list is needed because a List<SettingTab> cannot be assigned to a List<WBRes>. The
		 * cast on each element is only a widening.
		 */
		public List<WBRes> getTabResources(){
			List<WBRes> resources = new ArrayList<WBRes>();
			for(int i=0;i<tabs.size();i++){
				resources.add((WBRes)tabs.get(i));
			}
			return resources;
		}
		
		
		
		
}
