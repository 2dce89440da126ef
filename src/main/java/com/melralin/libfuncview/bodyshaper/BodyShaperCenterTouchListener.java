/*
 * Moves the shaping filter's center to each fractional position reported by BodyTouchView, then
 * re-renders the preview.
 */
package com.melralin.libfuncview.bodyshaper;

import android.graphics.PointF;

class BodyShaperCenterTouchListener
  implements BodyTouchView.TouchCallback
{
  final BodyShaperBar owner;
  
  BodyShaperCenterTouchListener(BodyShaperBar bar)
  {
    this.owner = bar;
  }
  
  public void onTouchPosition(float x, float y)
  {
    // Apply zeroed the radius, so a touch afterwards restores radius 0.3, matching progress 60,
    // and makes apply clickable again.
    if (this.owner.applied)
    {
      this.owner.applied = (!this.owner.applied);
      this.owner.applyView.setClickable(true);
      this.owner.bodyFilter.setRadius(0.3F);
      this.owner.radiusSeekBar.setProgress(60);
    }
    this.owner.bodyFilter.setCenter(new PointF(x, y));
    this.owner.gpuImageView.requestRender();
  }
}
