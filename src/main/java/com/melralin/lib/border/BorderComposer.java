/*
 * Builds a border frame bitmap for a w-by-h image from the eight pieces a TBorderRes supplies:
 * four corners and four edge strips. buildBorder calls drawBorder with sample size 1, then retries
 * with 2 and then 4 whenever an OutOfMemoryError is thrown, and wraps the result in a BorderImage
 * whose insets are divided by the fit scale. drawBorder picks the output size from baseSize, the
 * square-mode flag and the resource's tile size. It anchors each corner to its canvas corner, then
 * fills the gap between each pair of corners with an edge strip that tileVertically or
 * tileHorizontally repeats a near-whole number of times.
 */
package com.melralin.lib.border;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.melralin.libsquare.SquareConfig;

public class BorderComposer {
	/**
	 * Reference size in pixels: the fitted image plus the insets must fit inside it, and
	 * drawBorder's default long side is half of it. It is a mutable static, so changing it affects
	 * every later call.
	 */
	static int baseSize = 2048;

	/**
	 * Returns the factor that fits the image, with the insets added, inside baseSize on both axes;
	 * the smaller axis factor wins. Example: w=1000, h=500, left+right insets 48, top+bottom
	 * insets 48: widthScale=(2048-48)/1000=2.0, heightScale=2000/500=4.0, so the result is 2.0.
	 */
	protected static float computeScale(int w, int h, TBorderRes res) {
		int borderInsetWidth = res.getLeftInset() + res.getRightInset();
		int borderInsetHeight = res.getTopInset() + res.getBottomInset();
		float widthScale = (float) (baseSize - borderInsetWidth) / (float) w;
		float heightScale = (float) (baseSize - borderInsetHeight) / (float) h;
		if (widthScale < heightScale) {
			return widthScale;
		} else {
			return heightScale;
		}
	}

	/**
	 * Rounds dimension*scale half-up to an int. For example 37*0.5=18.5 gives 19, 37*0.4=14.8
	 * gives 15, and 10*0.5=5.0 gives 5.
	 */
	private static int scaleDimension(int dimension, float scale) {
		float scaled = dimension * scale;
		int whole = (int) scaled;
		if (Math.abs(scaled - whole) < 0.5) {
			return whole;
		} else {
			return whole + 1;
		}
	}

	/**
	 * The long side becomes dstSize, and the short side comes from the fitted image plus its
	 * insets divided by 2*sampleSize. With the computeScale example, sampleSize 1, no square mode
	 * and no tile size: dstSize=1024, finalW=1024, finalH=(2.0*500+48)/2=524. When w equals h, the
	 * else branch runs, so the height becomes dstSize.
	 */
	protected static Bitmap drawBorder(Context context, int w, int h, TBorderRes res, int sampleSize) {
		int dstSize = baseSize / 2;
		if (SquareConfig.squareMode) {
			dstSize = baseSize / 2 / sampleSize;
		}
		if (res.getTileSize() > 0) {
			dstSize = res.getTileSize();
		}
		int finalW = 0;
		int finalH = 0;

		int div = sampleSize * 2;
		float scale = computeScale(w, h, res);
		if (w > h) {
			finalH = (int) ((scale * h + res.getTopInset() + res.getBottomInset()) / div);
			finalW = dstSize;
		} else {
			finalW = (int) ((scale * w + res.getLeftInset() + res.getRightInset()) / div);
			finalH = dstSize;
		}
		// Pieces shrink by the same ratio the output shrank from baseSize, e.g. 1024/2048=0.5.
		// When a tile size is set, dstSize equals that tile size, so the ratio is 1 and pieces are
		// drawn at their loaded size.
		float changeScale = ((float) dstSize / (float) baseSize);
		if (res.getTileSize() > 0) {
			changeScale = ((float) dstSize / (float) res.getTileSize());
		}

		Bitmap bitmap = null;

		// If memory runs out partway, the partly drawn output is recycled before the error is
		// rethrown, so buildBorder's next, smaller attempt does not also hold it.
		try {
			bitmap = Bitmap.createBitmap(finalW, finalH, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);

			Paint paint = new Paint();
			// 上左角
			Bitmap topLeftBitmap = res.getTopLeftPath();
			int topLeftWidth = scaleDimension(topLeftBitmap.getWidth(), changeScale);
			int topLeftHeight = scaleDimension(topLeftBitmap.getHeight(), changeScale);
			canvas.drawBitmap(topLeftBitmap, null, new Rect(0, 0, topLeftWidth, topLeftHeight), paint);
			topLeftBitmap.recycle();
			// 下左角
			Bitmap bottomLeftBitmap = res.getBottomLeftPath();
			int bottomLeftWidth = scaleDimension(bottomLeftBitmap.getWidth(), changeScale);
			int bottomLeftHeight = scaleDimension(bottomLeftBitmap.getHeight(), changeScale);
			// The bottom-left corner is anchored to the bottom edge, so its top is finalH minus
			// its scaled height.
			int bottomLeftY = finalH - bottomLeftHeight;
			canvas.drawBitmap(bottomLeftBitmap, null, new Rect(0, bottomLeftY, 0 + bottomLeftWidth, bottomLeftY
					+ bottomLeftHeight), null);
			bottomLeftBitmap.recycle();
			// 右上角
			Bitmap topRightBitmap = res.getTopRightPath();
			int topRightWidth = scaleDimension(topRightBitmap.getWidth(), changeScale);
			int topRightHeight = scaleDimension(topRightBitmap.getHeight(), changeScale);
			// Right-side corners are anchored to the right edge using each one's own scaled width.
			int topRightX = finalW - topRightWidth;
			canvas.drawBitmap(topRightBitmap, null, new Rect(topRightX, 0, topRightX + topRightWidth, 0 + topRightHeight),
					null);
			topRightBitmap.recycle();
			// 右下角
			Bitmap bottomRightBitmap = res.getBottomRightPath();
			int bottomRightWidth = scaleDimension(bottomRightBitmap.getWidth(), changeScale);
			int bottomRightHeight = scaleDimension(bottomRightBitmap.getHeight(), changeScale);
			int bottomRightX = finalW - bottomRightWidth;
			int bottomRightY = finalH - bottomRightHeight;
			canvas.drawBitmap(bottomRightBitmap, null, new Rect(bottomRightX, bottomRightY, bottomRightX
					+ bottomRightWidth, bottomRightY + bottomRightHeight), null);
			bottomRightBitmap.recycle();

			Bitmap tmpLeftEdge = res.getLeftEdgePath();
			int leftEdgeWidth = scaleDimension(tmpLeftEdge.getWidth(), changeScale);
			int leftEdgeHeight = scaleDimension(tmpLeftEdge.getHeight(), changeScale);
			// This is the vertical gap between the two left corners. It is skipped when the
			// corners meet or overlap. The tiled strip is drawn into exactly this gap, so any
			// rounding left by tiling is stretched away.
			int leftHeight = finalH - topLeftHeight - bottomLeftHeight;
			if (leftHeight > 0) {
				Bitmap edgeLeftBitmap = tileVertically(tmpLeftEdge, leftHeight, leftEdgeWidth, leftEdgeHeight);
				// The source is recycled only when tiling returned a different bitmap, so the
				// strip about to be drawn is never freed first.
				if (edgeLeftBitmap != tmpLeftEdge) {
					tmpLeftEdge.recycle();
				}
				canvas.drawBitmap(edgeLeftBitmap, null, new Rect(0, topLeftHeight, 0 + leftEdgeWidth, leftHeight
						+ topLeftHeight), null);
				edgeLeftBitmap.recycle();
			}

			Bitmap tmpTopEdge = res.getTopEdgePath();
			int topEdgeHeight = scaleDimension(tmpTopEdge.getHeight(), changeScale);
			int topEdgeWidth = scaleDimension(tmpTopEdge.getWidth(), changeScale);
			// This is the horizontal gap between the two top corners, filled the same way as the
			// left gap.
			int topWidth = finalW - topLeftWidth - topRightWidth;
			if (topWidth > 0) {
				Bitmap edgeTopBitmap = tileHorizontally(tmpTopEdge, topWidth, topEdgeWidth, topEdgeHeight);
				if (edgeTopBitmap != tmpTopEdge) {
					tmpTopEdge.recycle();
				}
				canvas.drawBitmap(edgeTopBitmap, null, new Rect(topLeftWidth, 0, topWidth + topLeftWidth, 0
						+ topEdgeHeight), null);
				edgeTopBitmap.recycle();
			}

			Bitmap tmpRightEdge = res.getRightEdgePath();
			int rightEdgeWidth = scaleDimension(tmpRightEdge.getWidth(), changeScale);
			int rightEdgeHeight = scaleDimension(tmpRightEdge.getHeight(), changeScale);
			int rightHeight = finalH - topRightHeight - bottomRightHeight;
			// The right strip sits flush with the right edge, at the same x for every row.
			int rightEdgeX = finalW - rightEdgeWidth;
			if (rightHeight > 0) {
				Bitmap edgeRightBitmap = tileVertically(tmpRightEdge, rightHeight, rightEdgeWidth, rightEdgeHeight);
				if (edgeRightBitmap != tmpRightEdge) {
					tmpRightEdge.recycle();
				}
				canvas.drawBitmap(edgeRightBitmap, null, new Rect(rightEdgeX, topRightHeight, rightEdgeX
						+ rightEdgeWidth, topRightHeight + rightHeight), null);
				edgeRightBitmap.recycle();
			}

			Bitmap tmpBottomEdge = res.getBottomEdgePath();
			int bottomEdgeWidth = scaleDimension(tmpBottomEdge.getWidth(), changeScale);
			int bottomEdgeHeight = scaleDimension(tmpBottomEdge.getHeight(), changeScale);
			int bottomWidth = finalW - bottomLeftWidth - bottomRightWidth;
			// The bottom strip sits flush with the bottom edge, between the two bottom corners.
			int bottomEdgeY = finalH - bottomEdgeHeight;
			if (bottomWidth > 0) {
				Bitmap edgeBottomBitmap = tileHorizontally(tmpBottomEdge, bottomWidth, bottomEdgeWidth, bottomEdgeHeight);
				if (edgeBottomBitmap != tmpBottomEdge) {
					tmpBottomEdge.recycle();
				}
				canvas.drawBitmap(edgeBottomBitmap, null, new Rect(bottomLeftWidth, bottomEdgeY, bottomLeftWidth
						+ bottomWidth, bottomEdgeY + bottomEdgeHeight), null);
				edgeBottomBitmap.recycle();
			}
			return bitmap;
		} catch (OutOfMemoryError e) {
			if (bitmap != null && !bitmap.isRecycled()) {
				bitmap.recycle();
			}
			throw e;
		}
	}

	/**
	 * If all three attempts throw, bitmap stays null and the BorderImage carries null. The insets
	 * are divided by the fit scale to express them in the caller's w-by-h pixels. For example,
	 * with scale 2.0, a left inset of 24 becomes 12.
	 */
	public static BorderImage buildBorder(Context context, int w, int h, TBorderRes res) {
		Bitmap bitmap = null;
		try {
			bitmap = drawBorder(context, w, h, res, 1);
		} catch (OutOfMemoryError e) {
			try {
				bitmap = drawBorder(context, w, h, res, 2);
			} catch (OutOfMemoryError e1) {
				try {
					bitmap = drawBorder(context, w, h, res, 4);
				} catch (OutOfMemoryError e2) {
				}
			}
		}

		float scale = computeScale(w, h, res);
		int leftInset = (int) (res.getLeftInset() / scale);
		int topInset = (int) (res.getTopInset() / scale);
		int rightInset = (int) (res.getRightInset() / scale);
		int bottomInset = (int) (res.getBottomInset() / scale);
		BorderImage border = new BorderImage(bitmap, leftInset, topInset, rightInset, bottomInset);
		return border;
	}

	/**
	 * Picks the whole number of sectionWidth copies closest to width, rounding down on a tie. For
	 * width=100 and section 30: 3 copies, off by 10 versus 20, so the result is 90 wide. For
	 * width=110: going up is off by 10 versus 20 down, so 4 copies give 120. For width=10: zero
	 * copies are nearer, so modifiedWidth falls back to 10 and one copy is stretched across it.
	 */
	private static Bitmap tileHorizontally(Bitmap origBitmap, int width, int sectionWidth, int height) {
		int sections = width / sectionWidth;

		int mod = width % sectionWidth;
		if (mod != 0) {
			int roundedUpSections = sections + 1;
			int roundedUpDelta = (sectionWidth * roundedUpSections) - width;
			int roundedDownDelta = width - (sectionWidth * sections);
			if (roundedUpDelta < roundedDownDelta) {
				sections = roundedUpSections;
			}
		}
		int modifiedWidth = sections * sectionWidth;
		if (modifiedWidth <= 0) {
			modifiedWidth = width;
		}
		Bitmap finalBitmap = Bitmap.createBitmap(modifiedWidth, height, Bitmap.Config.ARGB_8888);
		Canvas finalCanvas = new Canvas(finalBitmap);
		// Each copy is drawn into sectionRect, stepped right by one section on every pass.
		Rect sectionRect = new Rect(0, 0, sectionWidth, height);
		Rect wholeRect = new Rect(0, 0, modifiedWidth, height);
		if (sections == 0) {
			finalCanvas.drawBitmap(origBitmap, null, wholeRect, null);
		} else {
			for (int section = 0; section < sections; section++) {
				finalCanvas.drawBitmap(origBitmap, null, sectionRect, null);
				sectionRect.left += sectionWidth;
				sectionRect.right += sectionWidth;
			}
		}

		return finalBitmap;
	}

	/**
	 * This is the vertical twin of tileHorizontally with the same rounding rules. Note the
	 * parameter order here is (height, width, sectionHeight), unlike tileHorizontally's (width,
	 * sectionWidth, height).
	 */
	private static Bitmap tileVertically(Bitmap origBitmap, int height, int width, int sectionHeight) {
		int sections = height / sectionHeight;

		int mod = height % sectionHeight;
		if (mod != 0) {
			int roundedUpSections = sections + 1;
			int roundedUpDelta = (sectionHeight * roundedUpSections) - height;
			int roundedDownDelta = height - (sectionHeight * sections);
			if (roundedUpDelta < roundedDownDelta) {
				sections = roundedUpSections;
			}
		}

		int modifiedHeight = sections * sectionHeight;
		if (modifiedHeight <= 0) {
			modifiedHeight = height;
		}

		Bitmap finalBitmap = Bitmap.createBitmap(width, modifiedHeight, Bitmap.Config.ARGB_8888);
		Canvas finalCanvas = new Canvas(finalBitmap);

		Rect sectionRect = new Rect(0, 0, width, sectionHeight);
		Rect wholeRect = new Rect(0, 0, width, modifiedHeight);
		if (sections == 0) {
			finalCanvas.drawBitmap(origBitmap, null, wholeRect, null);
		} else {
			for (int section = 0; section < sections; section++) {
				finalCanvas.drawBitmap(origBitmap, null, sectionRect, null);
				sectionRect.top += sectionHeight;
				sectionRect.bottom += sectionHeight;
			}
		}

		return finalBitmap;
	}
}
