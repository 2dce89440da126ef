/*
 * Extends MosaicBase and nests a listener that receives a Bitmap once it is ready.
 */
package com.melralin.libfuncview.masicview;

import android.graphics.Bitmap;

public interface BitmapProvider extends MosaicBase {
	
	public interface OnBitmapListener {
		void onBitmapReady(Bitmap bitmap);
	}
}
