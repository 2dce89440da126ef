/*
 * A GPUImage vignette shader whose four uniforms are looked up once the program exists and then
 * given fixed defaults.
 */
package org.aurona.lib.filter.gpu.vignette;

import android.graphics.PointF;
import android.opengl.GLES20;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * Darkens the picture towards its edges.
 */
public class GPUImageVignetteFilter extends GPUImageFilter {

    private int centerLocation;
    private int colorLocation;
    private int startLocation;
    private int endLocation;

    public GPUImageVignetteFilter() {
        super(NO_FILTER_VERTEX_SHADER, jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter.VIGNETTING_FRAGMENT_SHADER);
    }

    @Override
    public void onInit() {
        super.onInit();
        // Locations can only be asked for after super.onInit has built the program; these ints
        // feed the setters in onInitialized.
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteCenter");
        colorLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteColor");
        startLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteStart");
        endLocation = GLES20.glGetUniformLocation(getProgram(), "vignetteEnd");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Defaults: centred, fading to black between radius 0.3 and 0.75 around the centre;
        // nothing here changes them afterwards.
        setPoint(centerLocation, new PointF(0.5f, 0.5f));
        setFloatVec3(colorLocation, new float[] {0f, 0f, 0f});
        setFloat(startLocation, 0.3f);
        setFloat(endLocation, 0.75f);
    }
}
