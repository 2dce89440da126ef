/*
 * Delivers the confirmed effect bitmap to the bar's callback, then logs the chosen effect's name.
 */
package com.melralin.libfuncview.effect;

import android.graphics.Bitmap;

import com.melralin.libfuncview.util.FileUtils;

import org.aurona.lib.filter.listener.OnPostFilteredListener;

class EffectPostFilterListener
  implements OnPostFilteredListener
{
  final EffectConfirmClickListener owner;
  
  EffectPostFilterListener(EffectConfirmClickListener listener)
  {
    this.owner = listener;
  }
  
  public void postFiltered(Bitmap bitmap)
  {
    this.owner.owner.controlListener.onBitmapReady(bitmap);
    // Logs the text "null" when no effect is selected, instead of dereferencing a null
    // currentEffect.
    FileUtils.reportSingleEvent(this.owner.owner.context, "effect", "" + (this.owner.owner.currentEffect != null ? this.owner.owner.currentEffect.getName() : "null"));
  }
}
