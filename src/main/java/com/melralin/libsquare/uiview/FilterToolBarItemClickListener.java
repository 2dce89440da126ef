/*
 * Handles a tap on a filter strip item by looking up the filter resource at that position,
 * reporting it with its index to the filter listener, scrolling the strip and marking the item
 * selected in the adapter, all only when a listener is set.
 */
package com.melralin.libsquare.uiview;

import android.view.View;
import android.widget.AdapterView;

import org.aurona.instafilter.resource.FilterRes;
import org.aurona.lib.util.ScreenUtil;

class FilterToolBarItemClickListener implements AdapterView.OnItemClickListener {
    final SquareUiFilterToolBarView filterToolBar;

    FilterToolBarItemClickListener(SquareUiFilterToolBarView uiSquareFilterToolBarView) {
        filterToolBar = uiSquareFilterToolBarView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        FilterRes filterRes = (FilterRes) filterToolBar.resManager.getRes(i);
        if (filterToolBar.filterListener != null) {
            filterToolBar.filterListener.onFilterSelected(filterRes, i);
            // With 75dp as 150px on a 1080px screen, item 4 scrolls to 4*150 + (150-1080)/2 = 600
            // - 465 = 135.
            if (filterToolBar.horizontalScrollView != null) {
                // centre the tapped item (75dp wide) in the screen
                filterToolBar.horizontalScrollView.scrollToOffset((i * ScreenUtil.dip2px(filterToolBar.context, 75.0f)) + ((ScreenUtil.dip2px(filterToolBar.context, 75.0f) - ScreenUtil.getScreenWidth(filterToolBar.context)) / 2));
            }
            filterToolBar.listAdapter.setSelectedPosition(i);
        }
    }
}
