/*
 * Full-screen settings screen with one list page per SettingTabs entry. The pages sit in a
 * ViewPager that a horizontal tab strip switches. initViews builds a SettingListView for each
 * tab's provider, wires the strip to the pager, and gives page 2 the listener that opens the
 * effect overlay. Several fields are package-visible because same-package listeners read them:
 * rootLayout and effectListView for the overlay, viewPager for tab clicks, and tabs for the effect
 * provider. The back key, the back button and the done button all release every page list before
 * finishing.
 */
package com.melralin.libfuncview.setting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.res.GroupRes;
import com.melralin.libfuncview.setting.adapter.SettingPagerAdapter;
import com.melralin.libfuncview.setting.adapter.TabListAdapter;
import com.melralin.libfuncview.setting.view.SettingEffectListView;
import com.melralin.libfuncview.setting.view.SettingListView;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AppCompatActivity {


	private List<View> pages = new ArrayList<View>();
	SettingEffectListView effectListView;
	SettingTabs tabs;
	private SettingListView listView;
	FrameLayout rootLayout;
	private View backButton;
	private View doneButton;
	ViewPager viewPager;
	RecyclerView tabRecycler;
	TabListAdapter tabAdapter;
	private void initViews() {
		rootLayout = (FrameLayout) findViewById(R.id.ly_act_setting_root);
		backButton = findViewById(R.id.btn_back);
		doneButton = findViewById(R.id.btn_done);

		backButton.setOnClickListener(new BackClickListener(this));
		doneButton.setOnClickListener(new DoneClickListener(this));
		
		//设置viewpager数据projects
		tabs = new SettingTabs(this);
		// Pages are added in tab order, so page i and tab i share a provider. The casts in
		// cleanupLists and at index 2 rely on every page being a SettingListView.
		for(int i=0;i<tabs.getTabs().size();i++){			
			List<GroupRes> myGroups = tabs.getTabs().get(i).getProvider().getGroups();
			SettingListView listView = new SettingListView(this,myGroups,tabs.getTabs().get(i).getProvider());
			pages.add(listView);
		}
		viewPager = (ViewPager) findViewById(R.id.view_pager);
		SettingPagerAdapter adapter = new SettingPagerAdapter(this,pages);
		viewPager.setAdapter(adapter);
		viewPager.addOnPageChangeListener(new SettingPageChangeListener(this));

		
		tabRecycler = (RecyclerView) findViewById(R.id.recyclerview_vp);
		tabAdapter = new TabListAdapter(this,tabs.getTabResources());
		tabRecycler.setAdapter(tabAdapter);
		tabRecycler.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false));
		tabAdapter.setTabClickListener(new TabClickListener(this));

		
		// Index 2 needs at least three tabs, which the SettingTabs constructor always adds.
		// Reordering the tabs there changes which page gets the group click.
		listView = (SettingListView)pages.get(2);
		listView.setOnListItemClickListener(new GroupClickListener(this));
		
	}
	

	

	/**
	 * Calls release on each page in turn. With no pages the loop does not run.
	 */
	final void cleanupLists() {
		if(pages.size()>0){
			for(int i=0;i<pages.size();i++){
				((SettingListView)pages.get(i)).release();
			}
		}

	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lib_setting);
		if (getSupportActionBar() != null) {
			getSupportActionBar().hide();
		}
		this.getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,  WindowManager.LayoutParams.FLAG_FULLSCREEN);
		initViews();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns false for every key without calling super, so Activity's own key handling never
		// runs here.
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			cleanupLists();
			finish();
			break;
		}
		return false;
	}

}
