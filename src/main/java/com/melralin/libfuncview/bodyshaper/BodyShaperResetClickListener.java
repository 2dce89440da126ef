/*
 * Undoes any applied edits: it puts the original bitmap back in the view and in shapedBitmap,
 * recenters the filter and resets both bars.
 */
package com.melralin.libfuncview.bodyshaper;

import android.graphics.PointF;
import android.view.View;

class BodyShaperResetClickListener
  implements View.OnClickListener
{
  final BodyShaperBar owner;
  
  BodyShaperResetClickListener(BodyShaperBar bar)
  {
    this.owner = bar;
  }
  
  public void onClick(View view)
  {
    this.owner.gpuImageView.setImage(this.owner.bitmap);
    this.owner.shapedBitmap = this.owner.bitmap;
    this.owner.resetView.setClickable(false);
    this.owner.resetView.setSelected(false);
    this.owner.bodyFilter.setCenter(new PointF(0.5F, 0.5F));
    // When the values change, these run onProgressChanged: radius 60 gives 0.3, which also clears
    // applied, and strength 100 gives a scale of 0.4.
    this.owner.radiusSeekBar.setProgress(60);
    this.owner.strengthSeekBar.setProgress(100);
  }
}
