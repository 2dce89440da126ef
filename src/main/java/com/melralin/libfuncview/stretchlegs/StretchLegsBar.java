/*
 * Makes the picture taller by stretching its lower half down while the upper half stays as it is.
 */
package com.melralin.libfuncview.stretchlegs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.melralin.libfuncview.bodyshaper.StrengthBar;

/**
 * Lengthens the legs: the lower half of the picture is stretched down, by up to 30 % at full
 * strength.
 */
public class StretchLegsBar extends StrengthBar {

	public StretchLegsBar(Context context, Bitmap bitmap) {
		super(context, bitmap);
	}

	@Override
	protected Bitmap reshape(Bitmap source, float strength) {
		int w = source.getWidth();
		int h = source.getHeight();
		int top = h / 2;
		float stretch = 1 + 0.3f * strength;
		// The lower half is scaled by 1 + 0.3 × strength. With h = 1001 and strength 1, top is
		// 500, 501 × 1.3 = 651.3 rounds to 651, and the output is 1151 tall; strength 0 keeps the
		// size.
		Bitmap out = Bitmap.createBitmap(w, top + Math.round((h - top) * stretch), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(Bitmap.createBitmap(source, 0, 0, w, top), 0, 0, paint);
		Matrix matrix = new Matrix();
		// The scale is applied first and the translation after it, so the stretched half starts at
		// y = top instead of being scaled away from it.
		matrix.setScale(1, stretch);
		matrix.postTranslate(0, top);
		canvas.drawBitmap(Bitmap.createBitmap(source, 0, top, w, h - top), matrix, paint);
		return out;
	}
}
