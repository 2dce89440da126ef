package com.melralin.libfuncview.effect;

import com.melralin.libfuncview.effect.res.EffectRes;

import java.util.Comparator;

import org.aurona.lib.resource.WBRes;

class EffectOrderComparator
  implements Comparator<WBRes>
{
  final EffectListAdapter owner;
  
  EffectOrderComparator(EffectListAdapter adapter)
  {
    this.owner = adapter;
  }
  
  public int compare(WBRes res1, WBRes res2)
  {
    // An "_add" item compares greater than any other item, so it sorts last. Other pairs compare
    // by order ascending.
    if (((res1 instanceof EffectRes)) && ((res2 instanceof EffectRes)))
    {
      if (res1.getName().endsWith("_add") != res2.getName().endsWith("_add")) {
        return res1.getName().endsWith("_add") ? 1 : -1;
      }
      if (((EffectRes)res1).getOrder() == ((EffectRes)res2).getOrder()) {
        return 0;
      }
      if (((EffectRes)res1).getOrder() > ((EffectRes)res2).getOrder()) {
        return 1;
      }
      return -1;
    }
    // A pair in which either item is not an EffectRes compares as equal.
    return 0;
  }
}
