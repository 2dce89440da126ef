/*
 * Converts a touch point into coordinates relative to an image's on-screen rectangle. The
 * rectangle's start point maps to 0 and its end point maps to 1 on each axis. Instances come only
 * from the nested Builder, whose setters write into one instance that build returns.
 */
package com.melralin.libfuncview.masicview;

public class TouchNormalizer {
	private float[] origin = new float[2];
	private float[] extent = new float[2];
	private float[] scratch = new float[2];
	private float[] normalized = new float[2];
	private float[] xValues;
	private float[] yValues;
	private float x;
	private float y;

	private TouchNormalizer() {

	}

	private void setY(float y) {
		this.y = y;
	}

	private void setX(float x) {
		this.x = x;
	}

	private void setXValues(float[] xValues) {
		this.xValues = xValues;
	}

	private void setYValues(float[] yValues) {
		this.yValues = yValues;
	}

	/**
	 * Subtracts the start corner and divides by the span on each axis. For example, start
	 * (100,50), end (300,250) and touch (200,150) give (0.5,0.5). Points outside the rectangle
	 * give values below 0 or above 1. A zero span gives Infinity or NaN rather than an exception.
	 */
	public float[] normalize(float u, float v, SgImageView.ImageBounds rendererContext) {
		System.arraycopy(rendererContext.getStartPoint(), 0, this.origin, 0, 2);
		System.arraycopy(rendererContext.getEndPoint(), 0, this.extent, 0, 2);
		this.normalized[0] = (u - this.origin[0])
				/ (this.extent[0] - this.origin[0]);
		this.normalized[1] = (v - this.origin[1])
				/ (this.extent[1] - this.origin[1]);
		// Every call returns the same array and the next call overwrites it, so callers who keep a
		// result must copy it.
		return this.normalized;
	}

	public static class Builder {
		private TouchNormalizer mapper;

		public Builder() {
			this.mapper = new TouchNormalizer();
		}

		public Builder setY(float y) {
			this.mapper.setY(y);
			return this;
		}

		public Builder setX(float x) {
			this.mapper.setX(x);
			return this;
		}

		public Builder setXValues(float[] xValues) {
			this.mapper.setXValues(xValues);
			return this;
		}

		public Builder setYValues(float[] yValues) {
			this.mapper.setYValues(yValues);
			return this;
		}

		public TouchNormalizer build() {
			return this.mapper;
		}
	}

}
