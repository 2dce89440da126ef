/*
 * Sets each banner page's opacity from how far it sits from the centre of the pager, so a page
 * fades as it slides away.
 */
package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Fades banner pages as they slide out of view.
 */
class BannerPageTransformer implements ViewPager.PageTransformer {
    final StoreAdapter.BannerHolder holder;
    final StoreAdapter adapter;

    BannerPageTransformer(StoreAdapter.BannerHolder holder, StoreAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
        // Opacity is 1 minus the page's distance from centre, floored at 0: position 0 gives 1,
        // 0.25 or -0.25 gives 0.75, and 1 or beyond gives 0.
        page.setAlpha(Math.max(0f, 1f - Math.abs(position)));
    }
}
