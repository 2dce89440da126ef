/*
 * Handles a pick in the square menu. Each pick is first reported as a "square" event tagged with
 * the resource name. The name then selects a SquareBar action: scale, gravity and border are
 * applied directly, while blur, mosaic, tile, shape and background open a sub-bar.
 */
package com.melralin.snappic.widget;

import app.ui.adapter.SquareMenuAdapter;

import com.melralin.libfuncview.util.FileUtils;

import org.aurona.lib.resource.WBRes;

class SquareResourceListener implements SquareMenuAdapter.SelectionListener {

    final SquareBar squareBar;

    SquareResourceListener(SquareBar squareBar) {
        this.squareBar = squareBar;
    }

    @Override
    public void onItemSelected(int position, final WBRes resource, boolean isnew) {
        FileUtils.reportSingleEvent(squareBar.context, "square", resource.getName());
        // A name not listed below matches no case and does nothing. The event has still been
        // reported above.
        switch (resource.getName()) {
            case "scale":
                squareBar.setScale(resource);
                break;
            case "gravity":
                squareBar.setGravity(resource);
                break;
            case "border":
                squareBar.setBorder(resource);
                break;
            case "blur":
                squareBar.showBlurBar();
                break;
            case "mosaic":
                squareBar.showMosaicBar();
                break;
            case "tile":
                squareBar.showTileBar();
                break;
            case "shape":
                squareBar.showShapeBar();
                break;
            case "background":
                squareBar.showBgBar();
                break;
        }
    }
}
