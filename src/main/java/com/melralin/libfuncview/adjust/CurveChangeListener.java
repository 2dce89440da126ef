/*
 * Receives each curve edit from the touch view and copies its points into the filter channel
 * matching the curve's colour. It then asks the image view to re-render. A colour matching none of
 * the four branches updates no channel but still triggers the render.
 */
package com.melralin.libfuncview.adjust;

class CurveChangeListener implements AdjustCurveTouchView.CurveTouchCallback {
	final AdjustBar bar;

	CurveChangeListener(AdjustBar bar) {
		this.bar = bar;
	}

	@Override
	public void onCurveChanged(CurveData data) {
		AdjustCurveTouchView.CurveColor color = data.getColor();
		if (color == AdjustCurveTouchView.CurveColor.RGB) {
			bar.toneCurveFilter.setRgbCompositeControlPoints(data.getPoints());
		} else if (color == AdjustCurveTouchView.CurveColor.Red) {
			bar.toneCurveFilter.setRedControlPoints(data.getPoints());
		} else if (color == AdjustCurveTouchView.CurveColor.Green) {
			bar.toneCurveFilter.setGreenControlPoints(data.getPoints());
		} else if (color == AdjustCurveTouchView.CurveColor.Blue) {
			bar.toneCurveFilter.setBlueControlPoints(data.getPoints());
		}
		bar.imageView.requestRender();
	}
}
