/*
 * Every call reads the display metrics again from the context's resources, so nothing is cached
 * and the values follow the current configuration.
 */
package org.aurona.lib.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and dp conversion, from the context's display metrics.
 */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int dip2px(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds positive values to the nearest pixel: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28 px.
        return (int) (dp * metrics.density + 0.5f);
    }
}
