/*
 * Click handler that reports a cancel to SquareBar's listener via onCancel. The click is ignored
 * when no listener is set.
 */
package com.melralin.snappic.widget;

import android.view.View;

class SquareCancelClickListener implements View.OnClickListener {

    final SquareBar squareBar;

    SquareCancelClickListener(SquareBar squareBar) {
        this.squareBar = squareBar;
    }

    @Override
    public void onClick(View view) {
        if (squareBar.listener != null) {
            squareBar.listener.onCancel();
        }
    }

}
