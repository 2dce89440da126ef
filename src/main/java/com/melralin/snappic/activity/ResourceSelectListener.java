/*
 * Dispatches a bottom bar selection by resource name. It reports the name through trackSquareEvent
 * and appends "_" plus the name to the activity's current tag text. It then opens the editing bar
 * matched by that name. Names without a case open nothing.
 */
package com.melralin.snappic.activity;

import app.ui.adapter.BottomSelectionListener;

import org.aurona.lib.resource.WBRes;

class ResourceSelectListener implements BottomSelectionListener {

    final SnapPicMain2Activity activity;

    ResourceSelectListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(final int position, WBRes bt,
                               boolean isExist, boolean isNet) {
        SnapPicMain2Activity.trackSquareEvent(activity,bt.getName());
        // Appends to whatever getCurrentTagText returns, so after a "filter" tap "x" becomes
        // "x_filter".
        activity.setCurrentTagText(activity.getCurrentTagText()+"_"+bt.getName());
        String name = bt.getName();
        // A String switch compares with equals, so matching is exact and case-sensitive.
        switch (name) {
            case "beauty":
                activity.onBeautySelected();
                break;

            case "splash":
                activity.showSplashBar();
                break;
            case "square":
                activity.showSquareBar();
                break;
            case "crop":
                activity.showEditorBar();
                break;
            case "filter":
                activity.showFilterBar();
                break;
            case "curve":
                activity.showAdjustBar();
                break;
            case "sticker":
                activity.showStickerBar(null);
                break;
            case "text":
                activity.showTextStickerBar();
                break;
            case "mosaic":
                activity.showMasicBar();
                break;
            case "snap":
                activity.showTagBar(false);
                break;
            case "effect":
                activity.showEffectBar();
                break;
            case "slimbody":
                activity.showSlimBodyBar();
                break;
            case "bodyshaper":
                activity.showBodyShaperBar();
                break;
            case "stretch":
                activity.showStretchLegsBar();
                break;
            case "blur":

                break;
            case "scene":
                activity.showSceneBar();
                break;
        }
    }
}
