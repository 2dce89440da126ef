/*
 * Passes an effect-adapter pick, with its position, to BgEffectBar's listener.
 */
package com.melralin.snappic.widget.square;

import app.ui.adapter.EffectAdapter;

import org.aurona.lib.resource.BackgroundRes;
import org.aurona.lib.resource.WBRes;

class BgEffectResListener implements EffectAdapter.SelectionListener {

    final BgEffectBar bgEffectBar;

    BgEffectResListener(BgEffectBar bgEffectBar) {
        this.bgEffectBar = bgEffectBar;
    }

    @Override
    public void onItemSelected(int position, WBRes resource, boolean isNew) {
        if (bgEffectBar.listener != null) {
            // The cast requires every resource the adapter delivers to be a BackgroundRes. Any
            // other WBRes throws ClassCastException.
            bgEffectBar.listener.onResourceSelected((BackgroundRes) resource, position);
        }
    }

}
