/*
 * Bakes the current shaped preview into the body-shaper bar when its apply control is clicked, so
 * later edits and confirm start from that result. It does nothing while the bar is already
 * applied.
 */
package com.melralin.libfuncview.bodyshaper;

import android.graphics.Bitmap;
import android.view.View;

class BodyShaperApplyClickListener
  implements View.OnClickListener
{
  final BodyShaperBar owner;
  
  BodyShaperApplyClickListener(BodyShaperBar bar)
  {
    this.owner = bar;
  }
  
  public void onClick(View view)
  {
    if (!this.owner.applied)
    {
      // takes the current result as the new source image
      Bitmap rendered = this.owner.gpuImageView.getBitmap();
      this.owner.gpuImageView.setImage(rendered);
      this.owner.shapedBitmap = rendered;
      this.owner.applied = true;
      this.owner.applyView.setClickable(false);
      this.owner.resetView.setClickable(true);
      this.owner.resetView.setSelected(true);
      this.owner.bodyFilter.setRadius(0.0F);
      // Progress 0 reaches onProgressChanged, which leaves applied set because it only clears it
      // on nonzero progress.
      this.owner.radiusSeekBar.setProgress(0);
    }
  }
}
