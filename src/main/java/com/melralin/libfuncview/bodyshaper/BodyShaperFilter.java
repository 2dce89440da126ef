package com.melralin.libfuncview.bodyshaper;

import android.graphics.PointF;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * Bulges (positive scale) or pinches (negative scale) a circle of the picture: its radius and
 * centre are fractions of the picture.
 */
public class BodyShaperFilter extends GPUImageFilter {
	private float radius;
	private float scale;
	private PointF center;

	public BodyShaperFilter(float radius, float scale, PointF center) {
		super(NO_FILTER_VERTEX_SHADER,
				jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter.BULGE_FRAGMENT_SHADER);
		this.radius = radius;
		this.scale = scale;
		this.center = center;
	}

	public void setRadius(float radius) {
		this.radius = radius;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setCenter(PointF center) {
		this.center = center;
	}
}
