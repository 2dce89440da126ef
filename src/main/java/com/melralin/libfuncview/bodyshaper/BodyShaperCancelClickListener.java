/*
 * Forwards a click on the body-shaper cancel control to the bar's callback onCancel, doing nothing
 * when no callback is set.
 */
package com.melralin.libfuncview.bodyshaper;

import android.view.View;

class BodyShaperCancelClickListener implements View.OnClickListener
{
  final BodyShaperBar owner;
  
  BodyShaperCancelClickListener(BodyShaperBar bar)
  {
    this.owner = bar;
  }
  
  public void onClick(View view)
  {
    if (this.owner.controlListener != null) {
      this.owner.controlListener.onCancel();
    }
  }
}
