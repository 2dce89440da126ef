/*
 * Orders group resources by ascending getOrder, with equal orders comparing as 0, for the effect
 * list adapter. Both arguments are cast to GroupRes, so any other WBRes throws ClassCastException.
 */
package com.melralin.libfuncview.effect;

import com.melralin.libfuncview.res.GroupRes;

import java.util.Comparator;

import org.aurona.lib.resource.WBRes;

class GroupOrderComparator
  implements Comparator<WBRes>
{
  final EffectListAdapter owner;
  
  GroupOrderComparator(EffectListAdapter adapter)
  {
    this.owner = adapter;
  }
  
  public int compare(WBRes res1, WBRes res2)
  {
    if (((GroupRes)res1).getOrder() == ((GroupRes)res2).getOrder()) {
      return 0;
    }
    if (((GroupRes)res1).getOrder() > ((GroupRes)res2).getOrder()) {
      return 1;
    }
    return -1;
  }
}
