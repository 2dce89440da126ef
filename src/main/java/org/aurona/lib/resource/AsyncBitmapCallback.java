/*
 * A callback given a bitmap once it has been loaded.
 */
package org.aurona.lib.resource;

import android.graphics.Bitmap;

public interface AsyncBitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
