package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.support.v4.view.ViewPager;

/**
 * The banner pager's page listener. The page dots follow the pager on their own, so a page change
 * needs nothing more here.
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final StoreAdapter.BannerHolder holder;
    final StoreAdapter adapter;

    BannerPageChangeListener(StoreAdapter.BannerHolder holder, StoreAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }
}
