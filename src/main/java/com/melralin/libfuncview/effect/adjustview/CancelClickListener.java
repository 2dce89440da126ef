/*
 * Slides the adjust panel back down through hidePanel whenever the cancel area is tapped.
 */
package com.melralin.libfuncview.effect.adjustview;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
   final EffectAdjustView view;

   CancelClickListener(EffectAdjustView adjustView) {
      this.view = adjustView;
   }

   @Override
   public void onClick(View clickedView) {
      this.view.hidePanel();
   }
}
