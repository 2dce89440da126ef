/*
 * Keeps one list of control points per channel in unit coordinates with y pointing up, and draws
 * the current channel's line over a 64-bin brightness histogram. A touch-down picks the nearest
 * matching point or inserts a new one, and moves go through moveDragged, which clamps the point
 * and sends the listener a copy of the channel. setCurvePreset replaces channels; setCurveCurrent
 * picks which channel is edited and drawn.
 */
package com.melralin.libfuncview.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A square over the picture that draws the curve of the current channel over the picture's
 * brightness histogram. Touching near a point drags it, touching elsewhere adds a point there;
 * each change is reported with the channel's points.
 */
public class AdjustCurveTouchView extends View {

	public enum CurveColor {
		RGB, Red, Green, Blue
	}

	public interface CurveTouchCallback {
		void onCurveChanged(CurveData data);
	}

	private static final float TOUCH_RANGE = 0.08f;
	/**
	 * Indexed by the CurveColor ordinal, so its order must match the enum: RGB, then Red, Green
	 * and Blue.
	 */
	private static final int[] LINE_COLORS = {Color.WHITE, Color.RED, Color.GREEN, Color.BLUE};

	private final int size;
	private final Map<CurveColor, List<PointF>> curves = new EnumMap<CurveColor, List<PointF>>(CurveColor.class);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int[] histogram = new int[64];
	private CurveColor current = CurveColor.RGB;
	private CurveTouchCallback callback;
	/**
	 * The point being moved between a down event and the next up or cancel; null when no drag is
	 * active.
	 */
	private PointF dragged;

	public AdjustCurveTouchView(Context context, int size) {
		super(context);
		this.size = size;
		// Each channel starts as the identity line from (0,0) to (1,1).
		for (CurveColor color : CurveColor.values()) {
			List<PointF> points = new ArrayList<PointF>();
			points.add(new PointF(0, 0));
			points.add(new PointF(1, 1));
			curves.put(color, points);
		}
	}

	/** Counts the picture's brightness into the histogram drawn behind the curve. */
	public void setSourceBitmap(Bitmap bitmap) {
		Bitmap small = Bitmap.createScaledBitmap(bitmap, 64, 64, false);
		int[] pixels = new int[64 * 64];
		small.getPixels(pixels, 0, 64, 0, 0, 64, 64);
		for (int pixel : pixels) {
			// The weighted brightness stays in 0..255, and scaling by 64/256 picks a bin. For
			// example, luma 255 gives 255*64/256 = 63, the last bin.
			int luma = (Color.red(pixel) * 3 + Color.green(pixel) * 6 + Color.blue(pixel)) / 10;
			histogram[luma * histogram.length / 256]++;
		}
		invalidate();
	}

	public void setCurveTouchEventCallBack(CurveTouchCallback callback) {
		this.callback = callback;
	}

	public void setCurveCurrent(CurveColor color) {
		current = color;
		invalidate();
	}

	public void setCurvePreset(CurvePreset preset) {
		for (CurveData data : preset.getCurves()) {
			List<PointF> points = new ArrayList<PointF>();
			for (PointF p : data.getPoints()) {
				// The points are copied, so dragging never edits the preset's own PointF objects.
				points.add(new PointF(p.x, p.y));
			}
			Collections.sort(points, new CurvePointXOrder(this));
			curves.put(data.getColor(), points);
		}
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The finger position becomes unit coordinates, with y flipped and both values clamped.
		// With size 400, a touch at (100, 100) gives x 0.25 and y 0.75.
		float x = Math.max(0, Math.min(1, event.getX() / size));
		float y = Math.max(0, Math.min(1, 1 - event.getY() / size));
		List<PointF> points = curves.get(current);
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				dragged = null;
				for (PointF p : points) {
					// There is no break, so when several points are within TOUCH_RANGE on both
					// axes, the last one in the list wins.
					if (Math.abs(p.x - x) < TOUCH_RANGE && Math.abs(p.y - y) < TOUCH_RANGE) {
						dragged = p;
					}
				}
				if (dragged == null) {
					dragged = new PointF(x, y);
					points.add(dragged);
					Collections.sort(points, new CurvePointComparator(this));
				}
				moveDragged(points, x, y);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (dragged != null) {
					moveDragged(points, x, y);
				}
				return true;
			default:
				dragged = null;
				return true;
		}
	}

	/** The end points keep their x; the others stay between their neighbours. */
	private void moveDragged(List<PointF> points, float x, float y) {
		int index = points.indexOf(dragged);
		// The end points keep their x and move only up and down. An inner point stays 0.01 inside
		// its neighbours: with neighbours at 0.3 and 0.5, a finger at 0.6 puts it at 0.49.
		if (index > 0 && index < points.size() - 1) {
			float min = points.get(index - 1).x + 0.01f;
			float max = points.get(index + 1).x - 0.01f;
			dragged.x = Math.max(min, Math.min(max, x));
		}
		dragged.y = y;
		invalidate();
		if (callback != null) {
			// The listener gets fresh PointF copies, so keeping or changing them does not affect
			// the view's list.
			PointF[] copy = new PointF[points.size()];
			for (int i = 0; i < copy.length; i++) {
				copy[i] = new PointF(points.get(i).x, points.get(i).y);
			}
			callback.onCurveChanged(new CurveData(current, copy));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Starting at 1 avoids dividing by zero while the histogram is still empty.
		int max = 1;
		for (int count : histogram) {
			max = Math.max(max, count);
		}
		paint.setStrokeWidth(1);
		paint.setColor(0x40FFFFFF);
		float bar = (float) size / histogram.length;
		for (int i = 0; i < histogram.length; i++) {
			// Each bar's height is its count divided by the largest count, so the fullest bin
			// reaches the top of the square.
			canvas.drawRect(i * bar, size - size * histogram[i] / (float) max, (i + 1) * bar, size, paint);
		}
		paint.setColor(0x80FFFFFF);
		for (int i = 1; i < 4; i++) {
			canvas.drawLine(size * i / 4f, 0, size * i / 4f, size, paint);
			canvas.drawLine(0, size * i / 4f, size, size * i / 4f, paint);
		}
		paint.setColor(LINE_COLORS[current.ordinal()]);
		paint.setStrokeWidth(3);
		List<PointF> points = curves.get(current);
		for (int i = 0; i < points.size(); i++) {
			PointF p = points.get(i);
			canvas.drawCircle(p.x * size, (1 - p.y) * size, 8, paint);
			if (i > 0) {
				PointF q = points.get(i - 1);
				canvas.drawLine(q.x * size, (1 - q.y) * size, p.x * size, (1 - p.y) * size, paint);
			}
		}
	}
}
