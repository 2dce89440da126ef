/*
 * Keeps the group tab strip in step with the pager, and gives each newly shown page a listener
 * that forwards item picks to the bar.
 */
package com.melralin.libfuncview.background;

import android.support.v4.view.ViewPager;

import com.melralin.libfuncview.background.adapter.BgPageItem;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final BgBarView bgBarView;

    PageChangeListener(BgBarView bgBarView) {
        this.bgBarView = bgBarView;
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        BgPageItem bgPageItem = (BgPageItem) bgBarView.pagerAdapter.getPageViews().get(arg0);
        bgPageItem.setItemSelectListener(new PageResSelectListener(this));
        // find the group that contains the selected page
        int offset = 0;
        int i;
        // Finds the first group whose running page total exceeds the page index. With pageSizes
        // {6, 3, 2}, page 7 passes the total of 6 and stops at 9, selecting group 1. Groups with 0
        // pages never stop the loop.
        for (i = 0; i < bgBarView.pageSizes.length; ++i) {
            offset += bgBarView.pageSizes[i];
            if (arg0 - offset < 0) {
                break;
            }
        }
        bgBarView.barAdapter.setSelectedGroup(i);
        bgBarView.recyclerView.g(i);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
