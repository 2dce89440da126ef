/*
 * A frame layout that turns each touch event into coordinates expressed as fractions of its own
 * width and height. It passes them to an optional TouchCallback.
 */
package com.melralin.libfuncview.bodyshaper;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BodyTouchView extends FrameLayout {

	private Context context;

	public BodyTouchView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		// reports the position relative to the view size
		if (touchCallback != null) {
			// Example: a touch at (150, 100) in a 300×400 view reports (0.5, 0.25). Drags beyond
			// the edges can give values below 0 or above 1.
			touchCallback.onTouchPosition(x / getWidth(), y / getHeight());
		}

		// Returning true keeps the gesture's move events coming, so dragging keeps updating the
		// position.
		return true;
	}

	public interface TouchCallback {
		public void onTouchPosition(float x, float y);
	}
	private TouchCallback touchCallback;

	public void setTouchEventCallBack(TouchCallback callback) {
		this.touchCallback = callback;
	}

}
