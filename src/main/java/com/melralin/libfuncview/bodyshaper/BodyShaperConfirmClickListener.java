package com.melralin.libfuncview.bodyshaper;

import android.view.View;

import org.aurona.instafilter.FilterProcessor;

/**
 * Applies bodyFilter in the background to the picture with the applied edits. It does nothing
 * without a listener.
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
      FilterProcessor.asyncApply(this.owner.shapedBitmap, this.owner.bodyFilter, new BodyShaperPostFilterListener(this));
    }
  }
}
