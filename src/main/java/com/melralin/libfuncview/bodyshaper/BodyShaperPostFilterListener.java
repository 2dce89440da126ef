/*
 * Receives the bitmap produced on confirm and hands it to the bar's callback. It then logs an
 * event carrying the current strength and radius progress values.
 */
package com.melralin.libfuncview.bodyshaper;

import android.graphics.Bitmap;

import com.melralin.libfuncview.util.FileUtils;

import org.aurona.lib.filter.listener.OnPostFilteredListener;

class BodyShaperPostFilterListener
  implements OnPostFilteredListener
{
  final BodyShaperConfirmClickListener owner;
  
  BodyShaperPostFilterListener(BodyShaperConfirmClickListener listener)
  {
    this.owner = listener;
  }
  
  public void postFiltered(Bitmap bitmap)
  {
    // Confirm only starts filtering when controlListener is set, and this call relies on that.
    this.owner.owner.controlListener.onBitmapReady(bitmap);
    FileUtils.reportSingleEvent(this.owner.owner.context, "enlarger", "strength(" + this.owner.owner.strengthSeekBar.getProgress() + ")radius(" + this.owner.owner.radiusSeekBar.getProgress() + ")");
  }
}
