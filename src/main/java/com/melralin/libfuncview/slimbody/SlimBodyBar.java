package com.melralin.libfuncview.slimbody;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.melralin.libfuncview.bodyshaper.StrengthBar;

/**
 * Slims the body: the middle third of the picture is narrowed, by up to 30 % at full strength,
 * and the sides close in around it.
 */
public class SlimBodyBar extends StrengthBar {

	public SlimBodyBar(Context context, Bitmap bitmap) {
		super(context, bitmap);
	}

	@Override
	protected Bitmap reshape(Bitmap source, float strength) {
		int w = source.getWidth();
		int h = source.getHeight();
		int left = w / 3;
		int right = w - w / 3;
		int band = Math.max(1, Math.round((right - left) * (1 - 0.3f * strength)));
		Bitmap out = Bitmap.createBitmap(left + band + (w - right), h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
		canvas.drawBitmap(source, new Rect(0, 0, left, h), new Rect(0, 0, left, h), paint);
		canvas.drawBitmap(source, new Rect(left, 0, right, h), new Rect(left, 0, left + band, h), paint);
		canvas.drawBitmap(source, new Rect(right, 0, w, h), new Rect(left + band, 0, out.getWidth(), h), paint);
		return out;
	}
}
