/*
 * Turns the PRESETS table into CurvePreset resources, with one CurveData per channel. The table is
 * read again on every call to loadPresets.
 */
package com.melralin.libfuncview.adjust;

import android.content.Context;
import android.graphics.PointF;

import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The curve tool's presets. Each is given as x,y pairs in 0..1 for RGB, red, green and blue.
 */
public class CurvePresetLoader {
	private static final float[] LINE = {0, 0, 1, 1};
	/**
	 * Each row is a name followed by four flat x,y arrays. Column c+1 is read for
	 * CurveColor.values()[c], so the columns must follow the enum order RGB, Red, Green, Blue.
	 */
	private static final Object[][] PRESETS = {
			{"Original", LINE, LINE, LINE, LINE},
			{"Bright", new float[]{0, 0, 0.5f, 0.62f, 1, 1}, LINE, LINE, LINE},
			{"Contrast", new float[]{0, 0, 0.25f, 0.18f, 0.75f, 0.82f, 1, 1}, LINE, LINE, LINE},
			{"Warm", LINE, new float[]{0, 0, 0.5f, 0.58f, 1, 1}, LINE, new float[]{0, 0, 0.5f, 0.42f, 1, 1}},
			{"Cool", LINE, new float[]{0, 0, 0.5f, 0.42f, 1, 1}, LINE, new float[]{0, 0, 0.5f, 0.58f, 1, 1}},
	};

	private final Context context;

	public CurvePresetLoader(Context context) {
		this.context = context;
	}

	public List<WBRes> loadPresets() {
		List<WBRes> presets = new ArrayList<WBRes>();
		AdjustCurveTouchView.CurveColor[] colors = AdjustCurveTouchView.CurveColor.values();
		for (Object[] preset : PRESETS) {
			List<CurveData> curves = new ArrayList<CurveData>();
			for (int c = 0; c < colors.length; c++) {
				float[] xy = (float[]) preset[c + 1];
				// Value pairs become points: Bright's RGB array of six values gives (0,0),
				// (0.5,0.62) and (1,1). The shared LINE array still yields new PointF objects for
				// each preset.
				PointF[] points = new PointF[xy.length / 2];
				for (int i = 0; i < points.length; i++) {
					points[i] = new PointF(xy[2 * i], xy[2 * i + 1]);
				}
				curves.add(new CurveData(colors[c], points));
			}
			CurvePreset res = new CurvePreset((String) preset[0], curves);
			res.setContext(context);
			presets.add(res);
		}
		return presets;
	}
}
