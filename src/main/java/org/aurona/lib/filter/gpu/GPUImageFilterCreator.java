package org.aurona.lib.filter.gpu;

import android.content.Context;
import android.graphics.PointF;
import android.util.Log;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.filter.gpu.normal.GPUImageToneCurveFilter;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * Builds the filter of a filter type. Each type but NOFILTER is a tone curve read from its .acv
 * file in the assets.
 */
public class GPUImageFilterCreator {

    /** The asset path of the curve file of a filter type. */
    public static String curveAsset(GPUFilterType type) {
        return "filter/camera_filter/" + type.name().toLowerCase(Locale.US) + ".acv";
    }

    public static GPUImageFilter createFilter(Context context, GPUFilterType type) {
        if (type == null || type == GPUFilterType.NOFILTER) {
            return new GPUImageFilter();
        }
        return createACVCurveFilter(context, curveAsset(type));
    }

    /**
     * Reads a Photoshop .acv curve file: a version, a curve count, then per curve a point count and
     * (output, input) pairs in 0..255. The curves are RGB, red, green and blue in that order. A
     * file that can't be read leaves the curves unchanged.
     */
    public static GPUImageToneCurveFilter createACVCurveFilter(Context context, String assetPath) {
        GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
        try (DataInputStream in = new DataInputStream(context.getAssets().open(assetPath))) {
            in.readShort();
            int count = in.readShort();
            for (int c = 0; c < count && c < 4; c++) {
                PointF[] points = new PointF[in.readShort()];
                for (int i = 0; i < points.length; i++) {
                    float output = in.readShort() / 255f;
                    points[i] = new PointF(in.readShort() / 255f, output);
                }
                if (c == 0) {
                    filter.setRgbCompositeControlPoints(points);
                } else if (c == 1) {
                    filter.setRedControlPoints(points);
                } else if (c == 2) {
                    filter.setGreenControlPoints(points);
                } else {
                    filter.setBlueControlPoints(points);
                }
            }
        } catch (IOException e) {
            Log.w("GPUImageFilterCreator", "cannot read " + assetPath, e);
        }
        return filter;
    }
}
