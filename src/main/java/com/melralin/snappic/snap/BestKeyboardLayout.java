/*
 * A RelativeLayout that passes each size change to one registered listener after its own handling.
 * With no listener set, changes go unreported.
 */
package com.melralin.snappic.snap;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Tells when its size changes, as it does when the soft keyboard opens or closes.
 */
public class BestKeyboardLayout extends RelativeLayout {

	public interface OnSizeChangedListener {
		void onSizeChanged(int width, int height, int oldWidth, int oldHeight);
	}

	private OnSizeChangedListener listener;

	public BestKeyboardLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSizeChangedListener(OnSizeChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (listener != null) {
			// The new size comes before the old. The old values are 0 when the view has just been
			// added, which lets listeners skip the first layout.
			listener.onSizeChanged(w, h, oldw, oldh);
		}
	}
}
