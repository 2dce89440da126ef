/*
 * Cancel-button handler that slides SquareBgBar out through hide, without notifying its listener.
 */
package com.melralin.snappic.widget.square;

import android.view.View;

class BgBarCancelClickListener implements View.OnClickListener {

    final SquareBgBar squareBgBar;

    BgBarCancelClickListener(SquareBgBar squareBgBar) {
        this.squareBgBar = squareBgBar;
    }

    @Override
    public void onClick(View v) {
        squareBgBar.hide();
    }

}
