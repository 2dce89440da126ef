/*
 * Toggles the effect bar's adjustment panel when the action control is clicked.
 */
package com.melralin.libfuncview.effect;

import android.view.View;

class EffectActionClickListener
  implements View.OnClickListener
{
  final EffectBar owner;
  
  EffectActionClickListener(EffectBar bar)
  {
    this.owner = bar;
  }
  
  public void onClick(View view)
  {
    this.owner.toggleAdjust();
  }
}
