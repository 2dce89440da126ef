package com.melralin.libfuncview.adjust;

import org.aurona.lib.resource.WBRes;

import java.util.List;

/**
 * A named set of four curves: RGB, red, green and blue, in that order.
 */
public class CurvePreset extends WBRes {
	private final List<CurveData> curves;

	public CurvePreset(String name, List<CurveData> curves) {
		setName(name);
		setShowText(name);
		this.curves = curves;
	}

	public List<CurveData> getCurves() {
		return curves;
	}
}
