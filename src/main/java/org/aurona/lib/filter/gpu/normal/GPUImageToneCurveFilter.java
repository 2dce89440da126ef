package org.aurona.lib.filter.gpu.normal;

import android.graphics.PointF;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * Maps each colour channel through a curve given by control points in 0..1, first through the
 * curve of its own channel and then through the composite RGB curve.
 */
public class GPUImageToneCurveFilter extends GPUImageFilter {
    private static final PointF[] IDENTITY = {new PointF(0, 0), new PointF(1, 1)};

    private PointF[] rgbCompositeControlPoints = IDENTITY;
    private PointF[] redControlPoints = IDENTITY;
    private PointF[] greenControlPoints = IDENTITY;
    private PointF[] blueControlPoints = IDENTITY;

    public GPUImageToneCurveFilter() {
        super(NO_FILTER_VERTEX_SHADER,
                jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter.TONE_CURVE_FRAGMENT_SHADER);
    }

    public void setRgbCompositeControlPoints(PointF[] points) {
        rgbCompositeControlPoints = points;
    }

    public void setRedControlPoints(PointF[] points) {
        redControlPoints = points;
    }

    public void setGreenControlPoints(PointF[] points) {
        greenControlPoints = points;
    }

    public void setBlueControlPoints(PointF[] points) {
        blueControlPoints = points;
    }
}
