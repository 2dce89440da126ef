/*
 * Plain mutable holder for a stroke's DrawMosaic mode, Path, integer size and lists of bitmaps,
 * rectangles and pressures, with a getter and setter for each. The setters keep the references
 * they are given, so later changes the caller makes to the Path or a list show through the
 * getters. Nothing here checks nulls or list sizes. Any field that was never set reads as null, or
 * as 0 for size.
 */
package com.melralin.libfuncview.masicview;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.Rect;

import java.util.List;

public class MosaicStroke {
	private DrawMosaic.Mode mode;
	private Path path;
	private int size;
	private List<Bitmap> bitmaps;
	private List<Rect> regions;
	private List<Float> pressures;

	public void setPressures(List<Float> pressures) {
		this.pressures = pressures;
	}

	public List<Bitmap> getBitmaps() {
		return this.bitmaps;
	}

	public void setRegions(List<Rect> regions) {
		this.regions = regions;
	}

	public int getSize() {
		return this.size;
	}

	public Path getPath() {
		return this.path;
	}

	public List<Rect> getRegions() {
		return this.regions;
	}

	public List<Float> getPressures() {
		return this.pressures;
	}

	public void setBitmaps(List<Bitmap> bitmaps) {
		this.bitmaps = bitmaps;
	}

	public DrawMosaic.Mode getMode() {
		return mode;
	}

	public void setMode(DrawMosaic.Mode mode) {
		this.mode = mode;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void setPath(Path path) {
		this.path = path;
	}

}
