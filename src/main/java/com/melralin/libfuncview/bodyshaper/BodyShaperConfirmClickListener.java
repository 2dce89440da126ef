package com.melralin.libfuncview.bodyshaper;

import android.view.View;

import org.aurona.instafilter.FilterProcessor;

/**
 * Applies bodyFilter to the constructor bitmap in the background. It does nothing without a
 * listener.
 */
class BodyShaperConfirmClickListener
  implements View.OnClickListener
{
  final BodyShaperBar owner;
  
  BodyShaperConfirmClickListener(BodyShaperBar bar)
  {
    this.owner = bar;
  }
  
  public void onClick(View view)
  {
    if (this.owner.controlListener != null) {
      FilterProcessor.asyncApply(this.owner.bitmap, this.owner.bodyFilter, new BodyShaperPostFilterListener(this));
    }
  }
}
