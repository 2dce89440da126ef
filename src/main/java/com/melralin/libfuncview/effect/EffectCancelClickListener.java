/*
 * Forwards a click on the effect bar's cancel control to its callback onCancel, but only when a
 * callback is set.
 */
package com.melralin.libfuncview.effect;

import android.view.View;

class EffectCancelClickListener
  implements View.OnClickListener
{
  final EffectBar owner;
  
  EffectCancelClickListener(EffectBar bar)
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
