/*
 * Forwards a cancel-button click to the bar's callback as onCancel, and does nothing while no
 * callback is set.
 */
package com.melralin.libfuncview.adjust;

import android.view.View;

class CancelListener implements View.OnClickListener {
	final AdjustBar bar;

	CancelListener(AdjustBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (this.bar.listener != null) {
			this.bar.listener.onCancel();
		}
	}
}
