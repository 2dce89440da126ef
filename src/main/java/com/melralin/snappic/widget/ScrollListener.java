/*
 * Forwards each scroll change of the horizontal scroll view to the CropBar's rotation ruler,
 * passing the new and old offsets unchanged.
 */
package com.melralin.snappic.widget;

import com.melralin.snappic.view.MyHorizontalScrollView;

class ScrollListener implements MyHorizontalScrollView.OnScrollListener {
    final CropListener owner;

    ScrollListener(CropListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScrollChanged(int l, int t,int oldl, int oldt) {
        owner.cropBar.ruleView.setScrollerChanged(l,t,oldl,oldt);
    }
}
