package com.melralin.libfuncview.masicview;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Shows a picture fitted into the view and tells where on the view the picture lies.
 */
public class SgImageView extends ImageView {

	/** The corners of the drawn picture, in view coordinates. */
	public static class ImageBounds {
		private final float[] start;
		private final float[] end;

		ImageBounds(RectF rect) {
			start = new float[]{rect.left, rect.top};
			end = new float[]{rect.right, rect.bottom};
		}

		public float[] getStartPoint() {
			return start;
		}

		public float[] getEndPoint() {
			return end;
		}
	}

	public SgImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public ImageBounds getImageBounds() {
		RectF rect = new RectF(0, 0, getDrawable().getIntrinsicWidth(), getDrawable().getIntrinsicHeight());
		getImageMatrix().mapRect(rect);
		rect.offset(getPaddingLeft(), getPaddingTop());
		return new ImageBounds(rect);
	}
}
