/*
 * Forwards an item pick on the first page, where BgBarView installs it, to the bar's item listener
 * with the item position; isSelect is ignored.
 */
package com.melralin.libfuncview.background;

import org.aurona.lib.resource.WBRes;

import com.melralin.libfuncview.background.adapter.BgPageItem;

class ResSelectListener implements BgPageItem.ItemSelectListener {
    final BgBarView bgBarView;

    ResSelectListener(BgBarView bgBarView) {
        this.bgBarView = bgBarView;
    }

    @Override
    public void onResSelected(int itemPostion, WBRes res, boolean isSelect) {
        if (bgBarView.itemClickListener != null) {
            bgBarView.itemClickListener.onItemClick(res, itemPostion);
        }
    }
}
