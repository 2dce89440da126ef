package org.aurona.instafilter.res;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.resource.AsyncBitmapCallback;
import org.aurona.lib.resource.WBRes;

/**
 * A filter shown in a list: its type, the curve file it loads and its icon in the assets.
 */
public class FilterRes extends WBRes {
    private GPUFilterType filterType = GPUFilterType.NOFILTER;
    private String managerName;

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(GPUFilterType filterType) {
        this.filterType = filterType;
    }

    /** The asset path of the filter's curve file. */
    public String getManagerName() {
        return managerName;
    }

    public void setManagerName(String managerName) {
        this.managerName = managerName;
    }

    /** Loads the icon off the main thread and hands it to the callback on the main thread. */
    public void getAsyncIconBitmap(final AsyncBitmapCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final Bitmap icon = BitmapUtil.getImageFromAssets(context.getResources(), getIconFileName());
            main.post(() -> callback.onBitmapLoaded(icon));
        }).start();
    }
}
