/*
 * When a preset row is picked, pushes the CurvePreset into the curve overlay and, through
 * applyPreset, into the filter, then records its position. Items that are not CurvePreset, and
 * bars without a curve view, are ignored.
 */
package com.melralin.libfuncview.adjust;

import org.aurona.lib.resource.WBRes;

class BarItemSelectListener implements ItemAdapter.ItemSelectCallback {
	final AdjustBar bar;

	BarItemSelectListener(AdjustBar bar) {
		this.bar = bar;
	}

	@Override
	public void onItemSelected(int position, WBRes res) {
		if (bar.curveView != null && res instanceof CurvePreset) {
			CurvePreset preset = (CurvePreset) res;
			bar.curveView.setCurvePreset(preset);
			bar.applyPreset(preset);
			bar.selectedIndex = position;
		}
	}
}
