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
    if (event.getAction() == 0) {
      this.owner.sourceImage.setVisibility(0);
    } else if (event.getAction() == 1) {
      this.owner.sourceImage.setVisibility(8);
    }
    return true;
  }
}
