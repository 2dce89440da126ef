package com.melralin.snappic.snap;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The tags over the photo. A tag is dragged up and down with a finger; tapping one selects it,
 * and tapping it again reselects it.
 */
public class BestDragSnapView extends FrameLayout {

	public interface OnSnapListener {
		void onTagSelected(BestSnapMainLayout layout);
	}

	private OnSnapListener listener;
	private BestSnapMainLayout current;
	private BestSnapMainLayout previous;

	public BestDragSnapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSnapListener(OnSnapListener listener) {
		this.listener = listener;
	}

	/** Adds a tag across the middle of the photo. */
	public void addSnap(CharSequence text, TagStyle style) {
		final BestSnapMainLayout snap = new BestSnapMainLayout(getContext(), text.toString(), style, getHeight() / 20);
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		snap.topMargin = getHeight() / 2;
		params.topMargin = snap.topMargin;
		snap.setOnTouchListener(new OnTouchListener() {
			private float startY;
			private int startMargin;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				LayoutParams lp = (LayoutParams) snap.getLayoutParams();
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					startY = event.getRawY();
					startMargin = lp.topMargin;
					previous = current;
					current = snap;
					if (listener != null) {
						listener.onTagSelected(snap);
					}
				} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
					snap.topMargin = Math.max(0, Math.min(getHeight() - snap.getHeight(), startMargin + (int) (event.getRawY() - startY)));
					lp.topMargin = snap.topMargin;
					snap.setLayoutParams(lp);
				}
				return true;
			}
		});
		addView(snap, params);
	}

	public boolean isCurrentSnap(BestSnapMainLayout layout) {
		return layout == current;
	}

	/** True when the tag was also the one tapped before. */
	public boolean isReselected(BestSnapMainLayout layout) {
		return layout == current && layout == previous;
	}

	/** Draws the tags onto a canvas of any size, scaled from this view. */
	public void drawSnaps(Canvas canvas) {
		if (getWidth() == 0 || getHeight() == 0) {
			return;
		}
		canvas.save();
		canvas.scale((float) canvas.getWidth() / getWidth(), (float) canvas.getHeight() / getHeight());
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			canvas.save();
			canvas.translate(child.getLeft(), child.getTop());
			child.draw(canvas);
			canvas.restore();
		}
		canvas.restore();
	}
}
