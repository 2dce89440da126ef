/*
 * Shows the strength seek bar's value as a percent and hands the seek bar to the panel's
 * AdjustListener when one is set.
 */
package com.melralin.libfuncview.effect.adjustview;

import android.widget.SeekBar;

class StrengthSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   final EffectAdjustView view;

   StrengthSeekBarListener(EffectAdjustView adjustView) {
      this.view = adjustView;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Also runs for changes made in code, so setProgress(80, …) shows "80%".
      this.view.strengthText.setText(progress + "%");
      // The listener may still be null, because the panel is built and animated before a listener
      // is set.
      if(this.view.listener != null) {
         EffectAdjustView.AdjustListener adjustListener = this.view.listener;
         adjustListener.onStrengthChanged(seekBar);
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
