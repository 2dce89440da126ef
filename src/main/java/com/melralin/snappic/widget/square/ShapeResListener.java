/*
 * Passes a ShapeAdapter pick to ShapeBar's listener unchanged: the same position, ShapeRes and
 * isNew flag. It does nothing when the listener is null.
 */
package com.melralin.snappic.widget.square;

import app.ui.adapter.ShapeAdapter;

import com.melralin.libsquare.res.ShapeRes;

class ShapeResListener implements ShapeAdapter.ShapeSelectionListener {

    final ShapeBar shapeBar;

    ShapeResListener(ShapeBar shapeBar) {
        this.shapeBar = shapeBar;
    }

    @Override
    public void onItemSelected(int position, ShapeRes resource, boolean isNew) {
        if (shapeBar.listener != null) {
            shapeBar.listener.onShapeSelected(position, resource, isNew);
        }
    }

}
