/*
 * Handles a tap on a frame strip item by looking up the resource at that position, reporting it
 * with its index to the frame listener, scrolling the strip and marking the item selected in the
 * adapter, all only when a listener is set.
 */
package com.melralin.libsquare.uiview;

import android.view.View;
import android.widget.AdapterView;

import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.ScreenUtil;

class FrameToolBarItemClickListener implements AdapterView.OnItemClickListener {
    final SquareUiFrameToolBarView frameToolBar;

    FrameToolBarItemClickListener(SquareUiFrameToolBarView uiSquareFrameToolBarView) {
        frameToolBar = uiSquareFrameToolBarView;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        WBRes res = frameToolBar.resManager.getRes(i);
        if (frameToolBar.frameListener != null) {
            frameToolBar.frameListener.onFrameSelected(res, i);
            // With 75dp as 150px on a 1080px screen, item 2 scrolls to 2*150 + (150-1080)/2 = 300
            // - 465 = -165.
            if (frameToolBar.horizontalScrollView != null) {
                // centre the tapped item (75dp wide) in the screen
                frameToolBar.horizontalScrollView.scrollToOffset((i * ScreenUtil.dip2px(frameToolBar.context, 75.0f)) + ((ScreenUtil.dip2px(frameToolBar.context, 75.0f) - ScreenUtil.getScreenWidth(frameToolBar.context)) / 2));
            }
            frameToolBar.listAdapter.setSelectedPosition(i);
        }
    }
}
