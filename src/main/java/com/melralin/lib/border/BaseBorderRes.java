package com.melralin.lib.border;

import android.content.Context;
import android.graphics.Bitmap;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBRes;

/**
 * A frame whose pieces are pictures in the assets.
 */
public class BaseBorderRes extends WBRes {

    protected Bitmap loadBitmap(Context context, String path) {
        return BitmapUtil.getImageFromAssets(context.getResources(), path);
    }
}
