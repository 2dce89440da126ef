package com.melralin.libfuncview.masicview;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

/**
 * Paints strokes of mosaic over a copy of a picture. The mosaic of a mode covers the whole picture
 * and shows through where a stroke passes.
 */
public class DrawMosaic implements BitmapProvider {

	/** Fine squares, coarse squares, or a repeated pattern picture. */
	public enum Mode {
		GRID, COARSE_GRID, PATTERN
	}

	private final Bitmap source;
	private final Bitmap result;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DrawMosaic(Bitmap source) {
		this.source = source;
		this.result = source.copy(Bitmap.Config.ARGB_8888, true);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
	}

	/** Picks the mosaic that strokes paint from now on; the pattern is used by PATTERN only. */
	public void setMode(Mode mode, Bitmap pattern) {
		Bitmap layer;
		if (mode == Mode.PATTERN && pattern != null) {
			layer = pattern;
		} else {
			int block = Math.max(2, Math.max(source.getWidth(), source.getHeight()) / (mode == Mode.COARSE_GRID ? 15 : 40));
			Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / block), Math.max(1, source.getHeight() / block), true);
			layer = Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), false);
		}
		paint.setShader(new BitmapShader(layer, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
	}

	public void drawStroke(MosaicStroke stroke) {
		paint.setStrokeWidth(stroke.getSize());
		new Canvas(result).drawPath(stroke.getPath(), paint);
	}

	public void getBitmap(OnBitmapListener listener) {
		listener.onBitmapReady(result);
	}
}
