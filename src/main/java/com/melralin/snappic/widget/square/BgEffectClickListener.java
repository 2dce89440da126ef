/*
 * Click handler that calls BgEffectBar.hide and notifies no listener.
 */
package com.melralin.snappic.widget.square;

import android.view.View;

class BgEffectClickListener implements View.OnClickListener {

    final BgEffectBar bgEffectBar;

    BgEffectClickListener(BgEffectBar bgEffectBar) {
        this.bgEffectBar = bgEffectBar;
    }

    @Override
    public void onClick(View v) {
        bgEffectBar.hide();
    }

}
