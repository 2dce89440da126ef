/*
 * Click handler that forwards a cancel to BgEffectBar's listener via onCancel. It does nothing
 * when that listener is null.
 */
package com.melralin.snappic.widget.square;

import android.view.View;

class BgEffectCancelClickListener implements View.OnClickListener {

    final BgEffectBar bgEffectBar;

    BgEffectCancelClickListener(BgEffectBar bgEffectBar) {
        this.bgEffectBar = bgEffectBar;
    }

    @Override
    public void onClick(View v) {
        if (bgEffectBar.listener != null) {
            bgEffectBar.listener.onCancel();
        }
    }

}
