/*
 * Handles a pick in the grouped effect list. A new item loads its overlay image, chooses its blend
 * filter and strength, and rebuilds the effect. Picking the selected item again restores the
 * default. Store add icons and other resource types are ignored.
 */
package com.melralin.libfuncview.effect;

import com.melralin.libfuncview.effect.grouplist.GroupListView;
import com.melralin.libfuncview.effect.res.EffectRes;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.resource.WBRes;

class EffectResourceSelectListener
  implements GroupListView.GroupSelectListener
{
  final EffectBar owner;
  
  EffectResourceSelectListener(EffectBar bar)
  {
    this.owner = bar;
  }
  
  public void onItemSelected(int position, int groupPosition, WBRes res)
  {
    if ((res instanceof EffectRes)) {
      if (!((EffectRes)res).isStoreAddIcon())
      {
        // combined id of item and group position
        int id = position + groupPosition * 100;
        if (id != this.owner.selectedId)
        {
          this.owner.selectedId = id;
          this.owner.currentEffect = ((EffectRes)res);
          // Online effects load their overlay from a file path; all others load from the app
          // assets.
          if (this.owner.currentEffect.getImageType() == WBRes.LocationType.ONLINE) {
            this.owner.overlayBitmap = BitmapUtil.getImageFromFile(this.owner.currentEffect.getImageFileName());
          } else {
            this.owner.overlayBitmap = BitmapUtil.getImageFromAssets(this.owner.context.getResources(), this.owner.currentEffect.getImageFileName());
          }
          this.owner.overlayBitmap = this.owner.scaleBitmap(this.owner.overlayBitmap, 800);
          this.owner.filterType = this.owner.currentEffect.getFilterType();
          // A missing or NOFILTER type falls back to screen blending, so the overlay is always
          // combined through a blend filter.
          if ((this.owner.filterType == null) || (this.owner.filterType.equals(GPUFilterType.NOFILTER))) {
            this.owner.filterType = GPUFilterType.BLEND_SCREEN;
          }
          this.owner.strength = this.owner.currentEffect.getEffetStrength();
          this.owner.refreshEffect(false);
        }
        else
        {
          // Selecting the current item a second time works as a toggle back to the default.
          this.owner.restoreDefault();
        }
      }
    }
  }
}
