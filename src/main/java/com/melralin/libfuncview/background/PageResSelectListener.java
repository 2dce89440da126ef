/*
 * Forwards an item pick on a page set up by PageChangeListener to the bar's item listener, passing
 * the item position as resid and ignoring isSelect. Nothing happens when no listener is set.
 */
package com.melralin.libfuncview.background;

import org.aurona.lib.resource.WBRes;

import com.melralin.libfuncview.background.adapter.BgPageItem;

class PageResSelectListener implements BgPageItem.ItemSelectListener {
    final PageChangeListener pageChangeListener;

    PageResSelectListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public void onResSelected(int itemPosition, WBRes res, boolean isSelect) {
        if (pageChangeListener.bgBarView.itemClickListener != null) {
            pageChangeListener.bgBarView.itemClickListener.onItemClick(res, itemPosition);
        }
    }
}
