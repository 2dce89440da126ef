/*
 * Describes a border as eight image paths (four corners and four edges), four insets and a tile
 * size. Each Bitmap getter, despite the Path in its name, calls loadBitmap with the stored Context
 * on every call and returns null when its path was never set. BorderComposer reads the pieces only
 * through these getters, so each drawBorder attempt loads them again.
 */
package com.melralin.lib.border;

import android.content.Context;
import android.graphics.Bitmap;

public class TBorderRes extends BaseBorderRes {
	/**
	 * This is the Context every bitmap getter passes to loadBitmap.
	 */
	private Context context;

	public TBorderRes(Context context) {
		this.context = context;
	}

	public void setBottomLeftPath(String bottomLeftPath) {
		this.bottomLeftPath = bottomLeftPath;
	}

	public void setLeftEdgePath(String leftEdgePath) {
		this.leftEdgePath = leftEdgePath;
	}

	public Bitmap getTopEdgePath() {
		if (topEdgePath != null) {
			return loadBitmap(context, topEdgePath);
		} else {
			return null;
		}
	}

	public int getRightInset() {
		return rightInset;
	}

	public void setTopEdgePath(String topEdgePath) {
		this.topEdgePath = topEdgePath;
	}

	public Bitmap getRightEdgePath() {
		if (rightEdgePath != null) {
			return loadBitmap(context, rightEdgePath);
		} else {
			return null;
		}
	}

	public void setRightEdgePath(String rightEdgePath) {
		this.rightEdgePath = rightEdgePath;
	}

	public void setBottomInset(int bottomInset) {
		this.bottomInset = bottomInset;
	}

	public int getTileSize() {
		return tileSize;
	}

	public void setBottomEdgePath(String bottomEdgePath) {
		this.bottomEdgePath = bottomEdgePath;
	}

	public void setTopRightPath(String topRightPath) {
		this.topRightPath = topRightPath;
	}

	public void setTopLeftPath(String topLeftPath) {
		this.topLeftPath = topLeftPath;
	}

	public void setRightInset(int rightInset) {
		this.rightInset = rightInset;
	}

	public void setLeftInset(int leftInset) {
		this.leftInset = leftInset;
	}

	public void setBottomRightPath(String bottomRightPath) {
		this.bottomRightPath = bottomRightPath;
	}

	public int getTopInset() {
		return topInset;
	}

	public int getBottomInset() {
		return bottomInset;
	}

	public Bitmap getTopLeftPath() {
		if (topLeftPath != null) {
			return loadBitmap(context, topLeftPath);
		} else {
			return null;
		}
	}

	public void setTopInset(int topInset) {
		this.topInset = topInset;
	}

	public Bitmap getLeftEdgePath() {
		if (leftEdgePath != null) {
			return loadBitmap(context, leftEdgePath);
		} else {
			return null;
		}
	}

	public Bitmap getBottomLeftPath() {
		if (bottomLeftPath != null) {
			return loadBitmap(context, bottomLeftPath);
		} else {
			return null;
		}
	}

	public Bitmap getBottomRightPath() {
		if (bottomRightPath != null) {
			return loadBitmap(context, bottomRightPath);
		} else {
			return null;
		}
	}

	public int getLeftInset() {
		return leftInset;
	}

	public Bitmap getBottomEdgePath() {
		if (bottomEdgePath != null) {
			return loadBitmap(context, bottomEdgePath);
		} else {
			return null;
		}
	}

	public Bitmap getTopRightPath() {
		if (topRightPath != null) {
			return loadBitmap(context, topRightPath);
		} else {
			return null;
		}
	}

	public enum LineDrawMode {
		SCALE, TILE
	}

	/**
	 * Paths are kept exactly as given; null means the piece has no image.
	 */
	private String topLeftPath;
	private String bottomLeftPath;
	private String bottomRightPath;
	private String topRightPath;
	private String leftEdgePath;
	private String bottomEdgePath;
	private String rightEdgePath;
	private String topEdgePath;
	/**
	 * Insets are measured against BorderComposer.baseSize: computeScale subtracts them from it,
	 * and buildBorder divides them by the fit scale.
	 */
	private int leftInset;
	private int topInset;
	private int rightInset;
	private int bottomInset;
	/**
	 * When positive, BorderComposer uses this as the output long side and draws every piece at
	 * scale 1. No setter for it appears here.
	 */
	private int tileSize;
}
