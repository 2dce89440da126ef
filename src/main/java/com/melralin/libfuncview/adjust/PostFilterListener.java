/*
 * Receives the filtered bitmap after ConfirmListener's asynchronous run and hands it to the bar's
 * callback. It then logs a "curve" event carrying the selected preset index as a string, which is
 * "-1" when none was picked.
 */
package com.melralin.libfuncview.adjust;

import android.graphics.Bitmap;

import com.melralin.libfuncview.util.FileUtils;

import org.aurona.lib.filter.listener.OnPostFilteredListener;

class PostFilterListener implements OnPostFilteredListener {
	final ConfirmListener confirmListener;

	PostFilterListener(ConfirmListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	@Override
	public void postFiltered(Bitmap newBitmap) {
		confirmListener.bar.listener.onBitmapReady(newBitmap);
		FileUtils.reportSingleEvent(confirmListener.bar.context, "curve",
				confirmListener.bar.selectedIndex + "");
	}
}
