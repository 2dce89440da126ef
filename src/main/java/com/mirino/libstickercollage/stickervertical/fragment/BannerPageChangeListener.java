package com.mirino.libstickercollage.stickervertical.fragment;

import android.support.v4.view.ViewPager;

/**
 * The banner pager's page listener. The page dots follow the pager on their own, so a page change
 * needs nothing more here.
 */
class BannerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final MaterialFragment.MaterialAdapter.BannerHolder holder;

    BannerPageChangeListener(MaterialFragment.MaterialAdapter.BannerHolder holder) {
        this.holder = holder;
    }
}
