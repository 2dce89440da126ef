/*
 * Applies changes from the effect adjustment panel to the effect bar. Strength sets the filter mix
 * and re-renders, rotation rebuilds the effect, and cancel removes the panel.
 */
package com.melralin.libfuncview.effect;

import android.widget.SeekBar;

import com.melralin.libfuncview.effect.adjustview.EffectAdjustView;

class EffectAdjustChangeHandler
  implements EffectAdjustView.AdjustListener
{
  final EffectBar owner;
  
  EffectAdjustChangeHandler(EffectBar bar)
  {
    this.owner = bar;
  }
  
  public void onStrengthChanged(SeekBar seekBar)
  {
    this.owner.strength = seekBar.getProgress();
    // Progress is divided by 100, so a progress of 75 gives a mix of 0.75.
    this.owner.gpuImageView.getFilter().setMix(this.owner.strength / 100.0F);
    this.owner.gpuImageView.requestRender();
  }
  
  public void onRotationChanged(SeekBar seekBar)
  {
    this.owner.rotation = seekBar.getProgress();
    this.owner.refreshEffect(true);
  }
  
  public void onCancel()
  {
    if (this.owner.adjustView != null)
    {
      this.owner.adjustContainer.removeView(this.owner.adjustView);
      // Cleared so that a repeated cancel skips the removal.
      this.owner.adjustView = null;
    }
  }
}
