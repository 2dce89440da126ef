// Stand-in for the GPU render of a filter onto a bitmap: OpenGL does not run on these machines, so
// the filter is not drawn and the result holds the given pixels unchanged.
package org.aurona.lib.filter.gpu;

import android.graphics.Bitmap;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

public class GPUImage {

    public static Bitmap getBitmapWithFilterApplied(Bitmap bitmap, GPUImageFilter filter) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }
}
