/*
 * Compares two PointF values by x alone, giving -1, 1 or 0. A NaN x compares equal to anything,
 * because both tests are false.
 */
package com.melralin.libfuncview.adjust;

import android.graphics.PointF;

import java.util.Comparator;

class CurvePointXOrder implements Comparator {
	final AdjustCurveTouchView curveView;

	CurvePointXOrder(AdjustCurveTouchView curveView) {
		this.curveView = curveView;
	}

	@Override
	public int compare(Object object1, Object object2) {
		final float a = ((PointF) object1).x;
		final float b = ((PointF) object2).x;
		return a < b ? -1 : a > b ? 1 : 0;
	}
}
