package com.melralin.snappic.activity;

import org.aurona.lib.resource.WBRes;

import com.melralin.snappic.widget.SceneBar;

/**
 * A picked scene shows on the picture; apply makes it part of the picture; "no filter" shows the
 * scene applied before, or none.
 */
class SceneBarListener implements SceneBar.OnSceneBarClickListener {
    final SnapPicMain2Activity activity;

    SceneBarListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, WBRes res, boolean isCrop) {
        activity.snapPicView.setFilter(res, new FilterApplyCallback(activity));
    }

    @Override
    public void onSceneApply(int position) {
        activity.sceneIndex = position;
        activity.applyResultBitmap(activity.snapPicView.getResultBitmap(SnapPicMain2Activity.sourceBitmap));
        activity.switchSubScrollBar(true);
    }

    @Override
    public void onFilterApply(WBRes res) {
        activity.snapPicView.setFilter(res, new FilterApplyCallback(activity));
    }
}
