/*
 * Receives events from the image-background picker for the background toolbar. A selection is
 * copied into a new image resource and passed to the background listener, and a close removes the
 * picker from the toolbar's container.
 */
package com.melralin.libsquare.uiview;

import org.aurona.lib.resource.WBImageRes;
import org.aurona.lib.resource.WBRes;

class ImageBgResultListener implements SquareUiImageBgToolBarView.OnImageBgListener {
    final SquareUiBgToolBarView bgToolBar;

    ImageBgResultListener(SquareUiBgToolBarView uiBgToolBarView) {
        bgToolBar = uiBgToolBarView;
    }

    @Override
    public void onImageBgSelected(WBRes wbRes) {
        WBImageRes wBImageRes = new WBImageRes();
        wBImageRes.setName(wbRes.getName());
        // The cast requires the selected resource to be a WBImageRes; image and icon file names
        // are copied only when located in assets, otherwise those fields stay unset.
        WBImageRes resource = (WBImageRes) wbRes;
        if (resource.getImageType() == WBRes.LocationType.ASSERT) {
            wBImageRes.setImageType(WBRes.LocationType.ASSERT);
            wBImageRes.setImageFileName(resource.getImageFileName());
        }
        if (resource.getIconType() == WBRes.LocationType.ASSERT) {
            wBImageRes.setIconType(WBRes.LocationType.ASSERT);
            wBImageRes.setIconFileName(resource.getIconFileName());
        }
        wBImageRes.setScaleType(resource.getScaleType());
        if (bgToolBar.bgListener != null) {
            bgToolBar.bgListener.onImageBgChanged(wBImageRes);
        }
    }

    @Override
    public void onClose() {
        bgToolBar.containerLayout.removeView(bgToolBar.imageBgToolBarView);
        // Clearing the field drops the toolbar's reference to the picker view it has just removed.
        bgToolBar.imageBgToolBarView = null;
    }
}
