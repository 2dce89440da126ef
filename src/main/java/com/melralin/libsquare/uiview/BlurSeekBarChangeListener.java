/*
 * Turns the blur seek bar's integer progress into a radius by dividing by 100, so progress 50
 * gives 0.5, and reports it to the blur panel's listener.
 */
package com.melralin.libsquare.uiview;

import android.widget.SeekBar;

class BlurSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {
    final SquareUiBlurAdjustView blurAdjustView;

    BlurSeekBarChangeListener(SquareUiBlurAdjustView blurAdjustView) {
        this.blurAdjustView = blurAdjustView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        float radius = ((float) blurAdjustView.seekBar.getProgress()) / 100.0F;
        // While dragging, only a radius of exactly zero (progress 0) is reported at once; any
        // other value is sent when the finger lifts.
        if (radius == 0.0F) {
            if (blurAdjustView.blurListener != null) {
                blurAdjustView.blurListener.onBlurChanged(radius);
                return;
            }
            return;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // For example, a final progress of 25 is sent as 0.25, and the listener must be attached
        // by this point.
        float radius = ((float) seekBar.getProgress()) / 100.0F;
        blurAdjustView.blurListener.onBlurChanged(radius);
    }
}
