/*
 * On confirm, runs the bar's current tone-curve filter over the original bitmap asynchronously and
 * hands the result to PostFilterListener. The click is ignored while no callback is set.
 */
package com.melralin.libfuncview.adjust;

import android.view.View;

import org.aurona.instafilter.FilterProcessor;

class ConfirmListener implements View.OnClickListener {
	final AdjustBar bar;

	ConfirmListener(AdjustBar bar) {
		this.bar = bar;
	}

	@Override
	public void onClick(View v) {
		if (bar.listener != null) {
			FilterProcessor.asyncApply(bar.bitmap, bar.toneCurveFilter, new PostFilterListener(this));
		}
	}
}
