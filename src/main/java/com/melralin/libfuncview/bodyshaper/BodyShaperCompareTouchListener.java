/*
 * Shows the original-bitmap overlay while the compare control is pressed and hides it again on
 * release.
 */
package com.melralin.libfuncview.bodyshaper;

import android.view.MotionEvent;
import android.view.View;

class BodyShaperCompareTouchListener
  implements View.OnTouchListener
{
  final BodyShaperBar owner;
  
  BodyShaperCompareTouchListener(BodyShaperBar bar)
  {
    this.owner = bar;
  }
  
  public boolean onTouch(View view, MotionEvent event)
  {
    // shows the source image while pressed
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      this.owner.sourceImage.setVisibility(View.VISIBLE);
    } else if (event.getAction() == MotionEvent.ACTION_UP) {
      this.owner.sourceImage.setVisibility(View.GONE);
    }
    // Consuming the gesture keeps later events coming to this listener, so the ACTION_UP that
    // hides the overlay arrives here.
    return true;
  }
}
