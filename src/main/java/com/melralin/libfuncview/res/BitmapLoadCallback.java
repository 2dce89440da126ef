/*
 * Callback with one method for a loaded Bitmap and one for a cancelled load.
 */
package com.melralin.libfuncview.res;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
	public void onBitmapReady(Bitmap bitmap);
	public void onCancel();
}
