/*
 * Pairs a border bitmap with its left, top, right and bottom insets in the caller's image pixels.
 * The fields are public and mutable, and the getters return them as stored. The bitmap is null
 * when every buildBorder attempt ran out of memory.
 */
package com.melralin.lib.border;

import android.graphics.Bitmap;

public class BorderImage {
	public int left;
	public int top;
	public int right;
	public int bottom;
	public Bitmap bitmap;

	public BorderImage(Bitmap bm, int left, int top, int right, int bottom) {
		super();
		this.bitmap = bm;
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public int getBottom() {
		return bottom;
	}

	public Bitmap getBitmap() {
		return bitmap;
	}

	public int getLeft() {
		return left;
	}

	public int getRight() {
		return right;
	}

	public int getTop() {
		return top;
	}
}
