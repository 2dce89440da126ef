/*
 * Forwards a pick from SquareBgBar's effect adapter to the bar's listener, cast to BackgroundRes
 * and with its position. With no listener the pick is dropped.
 */
package com.melralin.snappic.widget.square;

import app.ui.adapter.EffectAdapter;

import org.aurona.lib.resource.BackgroundRes;
import org.aurona.lib.resource.WBRes;

class BgResListener implements EffectAdapter.SelectionListener {

    final SquareBgBar squareBgBar;

    BgResListener(SquareBgBar squareBgBar) {
        this.squareBgBar = squareBgBar;
    }

    @Override
    public void onItemSelected(int position, WBRes resource, boolean isNew) {
        if (squareBgBar.listener != null) {
            squareBgBar.listener.onResourceSelected((BackgroundRes) resource, position);
        }
    }

}
