/*
 * Relays SeekBar events to BgEffectBar's listener, passing the SeekBar itself rather than the
 * progress value.
 */
package com.melralin.snappic.widget.square;

import android.widget.SeekBar;

class BgEffectSeekListener implements SeekBar.OnSeekBarChangeListener {

    final BgEffectBar bgEffectBar;

    BgEffectSeekListener(BgEffectBar bgEffectBar) {
        this.bgEffectBar = bgEffectBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (bgEffectBar.listener != null) {
            bgEffectBar.listener.onProgressChanged(seekBar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (bgEffectBar.listener != null) {
            bgEffectBar.listener.onStopTrackingTouch(seekBar);
        }
    }
}
