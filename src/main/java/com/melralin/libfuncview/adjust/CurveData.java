package com.melralin.libfuncview.adjust;

import android.graphics.PointF;

/**
 * The control points of one channel's curve, in 0..1 and ordered by x.
 */
public class CurveData {
	private final AdjustCurveTouchView.CurveColor color;
	private final PointF[] points;

	public CurveData(AdjustCurveTouchView.CurveColor color, PointF[] points) {
		this.color = color;
		this.points = points;
	}

	public AdjustCurveTouchView.CurveColor getColor() {
		return color;
	}

	public PointF[] getPoints() {
		return points;
	}
}
