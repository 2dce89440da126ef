/*
 * Shows the rotation seek bar's value in degrees and hands the seek bar to the panel's
 * AdjustListener when one is set.
 */
package com.melralin.libfuncview.effect.adjustview;

import android.widget.SeekBar;

class RotationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   final EffectAdjustView view;

   RotationSeekBarListener(EffectAdjustView adjustView) {
      this.view = adjustView;
   }

   @Override
   public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
      // Also runs for changes made in code, so setProgress(…, 45, …) shows "45°".
      this.view.rotationText.setText(progress + "°");
      // The listener may still be null, because the panel is built and animated before a listener
      // is set.
      if(this.view.listener != null) {
         EffectAdjustView.AdjustListener adjustListener = this.view.listener;
         adjustListener.onRotationChanged(seekBar);
      }

   }

   @Override
   public void onStartTrackingTouch(SeekBar seekBar) {
   }

   @Override
   public void onStopTrackingTouch(SeekBar seekBar) {
   }
}
