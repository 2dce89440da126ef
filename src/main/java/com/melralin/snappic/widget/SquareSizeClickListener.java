/*
 * Click handler that sizes SquareView from SquareBar's source bitmap.
 */
package com.melralin.snappic.widget;

import android.view.View;

class SquareSizeClickListener implements View.OnClickListener {

    final SquareBar squareBar;

    SquareSizeClickListener(SquareBar squareBar) {
        this.squareBar = squareBar;
    }

    /**
     * Example: a 1080x1920 source gives 1920. A square source takes the width, which is the same
     * value.
     */
    @Override
    public void onClick(View view) {
        // size is the longer side of the source
        squareBar.squareView.setSize(squareBar.source.getHeight() > squareBar.source.getWidth() ?
            squareBar.source.getHeight() : squareBar.source.getWidth());
    }

}
