/*
 * Builds the background picker bar: a paged grid of background items above a horizontal strip of
 * group tabs, with cancel and online-store buttons. Construction inflates the layout and has
 * BgManager load the groups, which feed the pager adapter, the tab adapter and the page indicator.
 * It then sizes the pager, strip and store button from the screen width. Listener classes in this
 * package read the package-private fields (groups, pageSizes, viewPager, barAdapter,
 * itemClickListener) to keep tabs and pages in step and to forward item picks, cancels and store
 * clicks. Callers set the item listener and request info after construction.
 */
package com.melralin.libfuncview.background;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.background.adapter.BgBarAdapter;
import com.melralin.libfuncview.background.adapter.BgPageItem;
import com.melralin.libfuncview.background.adapter.BgPagerAdapter;
import com.melralin.libfuncview.background.view.CircleIndicator;
import com.melralin.libfuncview.common.ClassHolder;
import com.melralin.libfuncview.res.GroupRes;

import java.util.List;

import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.util.ScreenUtil;

public class BgBarView extends FrameLayout {
    public static int rowCount = 2;
    /**
     * Set once when the class loads, so a later change to rowCount does not update it. With
     * rowCount 2 it is 10, the same page size BgManager uses for its page counts.
     */
    public static int itemsPerPage = 5 * rowCount;

    Context context;
    ViewPager viewPager;
    private CircleIndicator indicator;
    RecyclerView recyclerView;

    List<GroupRes> groups;
    BgBarAdapter barAdapter;
    BgPagerAdapter pagerAdapter;
    BgManager bgManager;

    /**
     * May be null; the select and cancel listeners check it before calling.
     */
    ItemClickListener itemClickListener;

    View newIconView;
    private View onlineStoreView;
    private View stickerSettingView;
    /**
     * Page count of each group, indexed like groups; PageChangeListener walks it to map a pager
     * page back to its group.
     */
    int[] pageSizes;
    Class onlineStoreActivity;
    String appName;
    String funName;
    private ImageView moreStoreIcon;

    public BgBarView(Context context) {
        super(context);
        initView(context);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

	/**
	 * onItemClick gets the picked resource and the item position reported by the page as resid;
	 * onCancel fires from the cancel button.
	 */
	public interface ItemClickListener {
        void onItemClick(WBRes res, int resid);

        void onCancel();
    }

    public void setOnlineStoreActivity(Class onlineStoreActivity){
        this.onlineStoreActivity = onlineStoreActivity;
    }

    public void setRequestAppName(String appName) {
        this.appName = appName;
    }

    /**
     * Both values go out as intent extras when the online store opens.
     */
    public void setRequestInfo(String name, String funName) {
        this.appName = name;
        this.funName = funName;
    }

    private void initView(Context context) {
        this.context = context;
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.view_bar_bg, this, true);
        // The store activity comes from ClassHolder; while it is null the store button does
        // nothing.
        setOnlineStoreActivity(ClassHolder.getHolderClass());
        viewPager = (ViewPager) findViewById(R.id.viewpager_1);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview_1);
        indicator = (CircleIndicator) findViewById(R.id.indicator);
        onlineStoreView = findViewById(R.id.onlinestore);
        onlineStoreView.setOnClickListener(new OnlineStoreClickListener(this));
        stickerSettingView = findViewById(R.id.stickersetting);
        findViewById(R.id.ly_cancel).setOnClickListener(new CancelClickListener(this));
        initAdapters();
        int width = ScreenUtil.getScreenWidth(context);
        // itemsPerPage / rowCount is integer division (10 / 2 = 5), and / 2f then gives 2.5, so a
        // 1080 px wide screen yields a 432 px tall pager.
        float pageRatio = itemsPerPage / rowCount / 2f;
        viewPager.getLayoutParams().height = (int) (width / pageRatio);
        // With the same 1080 px width the group strip is 120 px tall and the store button 180 px
        // wide.
        recyclerView.getLayoutParams().height = width / 9;
        onlineStoreView.getLayoutParams().width = width / 6;
        // the sticker setting entry takes no space
        stickerSettingView.getLayoutParams().width = 0;
        newIconView = findViewById(R.id.img_newicon);
        String s = PreferencesUtil.get(context, "xlb_stickerbar_new", "stickerbar_new_icon");
        // The new badge stays visible until the store button is clicked, which saves a value under
        // this key.
        if (s == null) {
            newIconView.setVisibility(View.VISIBLE);
        } else {
            newIconView.setVisibility(View.INVISIBLE);
        }

        this.moreStoreIcon = (ImageView) findViewById(R.id.img_morestore);
        String store_icon_anim = PreferencesUtil.get(context,
                "stickerbar_store_icon", "store_icon_anim");
        // The store icon animation plays only on the first construction; saving the flag right
        // after it stops it on later ones.
        if (store_icon_anim == null) {
            Animation store_icon_anim1 = AnimationUtils.loadAnimation(context,
                    R.anim.stickerbar_morestore_icon_anim);
            moreStoreIcon.startAnimation(store_icon_anim1);
            PreferencesUtil.save(context, "stickerbar_store_icon",
                    "store_icon_anim", "anim_showed");
        }
    }


    private void initAdapters() {
        bgManager = new BgManager(context);
        groups = bgManager.getGroupList();
        pageSizes = bgManager.getPageCounts();
        pagerAdapter = new BgPagerAdapter(context, groups);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Only page 0 gets its select listener here, because PageChangeListener installs one only
        // when a page is selected and the pager does not report its starting page as selected.
        BgPageItem bgPageItem = (BgPageItem) pagerAdapter.getPageViews().get(0);
        bgPageItem.setItemSelectListener(new ResSelectListener(this));
        barAdapter = new BgBarAdapter(context, groups);
        recyclerView.setAdapter(barAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        barAdapter.setGroupSelectCallback(new GroupSelectListener(this));
        indicator.setGroup_pagerscount(pageSizes);
        indicator.setViewPager(viewPager);
    }
}
