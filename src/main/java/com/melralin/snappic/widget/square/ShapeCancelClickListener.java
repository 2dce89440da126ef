/*
 * Click handler that reports a cancel to ShapeBar's listener through onCancel, skipping the call
 * when no listener is set.
 */
package com.melralin.snappic.widget.square;

import android.view.View;

class ShapeCancelClickListener implements View.OnClickListener {

    final ShapeBar shapeBar;

    ShapeCancelClickListener(ShapeBar shapeBar) {
        this.shapeBar = shapeBar;
    }

    @Override
    public void onClick(View v) {
        if (shapeBar.listener != null) {
            shapeBar.listener.onCancel();
        }

    }

}
