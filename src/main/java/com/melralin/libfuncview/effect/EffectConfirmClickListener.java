/*
 * On confirm, filters the effect bar's bitmap in the background with the filter currently in the
 * GPU view. The result goes to EffectPostFilterListener, and nothing happens without a callback.
 */
package com.melralin.libfuncview.effect;

import android.view.View;

import org.aurona.instafilter.FilterProcessor;

class EffectConfirmClickListener
  implements View.OnClickListener
{
  final EffectBar owner;
  
  EffectConfirmClickListener(EffectBar bar)
  {
    this.owner = bar;
  }
  
  public void onClick(View view)
  {
    if (this.owner.controlListener != null) {
      FilterProcessor.asyncApply(this.owner.bitmap, this.owner.gpuImageView.getFilter(), new EffectPostFilterListener(this));
    }
  }
}
