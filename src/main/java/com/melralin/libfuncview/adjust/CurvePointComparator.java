/*
 * Orders PointF objects by ascending x and returns 0 for equal x, so y never affects the order.
 * Arguments that are not PointF throw ClassCastException.
 */
package com.melralin.libfuncview.adjust;

import android.graphics.PointF;

import java.util.Comparator;

class CurvePointComparator implements Comparator {
	final AdjustCurveTouchView curveView;

	CurvePointComparator(AdjustCurveTouchView curveView) {
		this.curveView = curveView;
	}

	@Override
	public int compare(Object lhs, Object rhs) {
		final float a = ((PointF) lhs).x;
		final float b = ((PointF) rhs).x;
		return a < b ? -1 : a > b ? 1 : 0;
	}
}
