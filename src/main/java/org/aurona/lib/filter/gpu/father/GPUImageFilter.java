package org.aurona.lib.filter.gpu.father;

/**
 * The base of the app's GPU filters: GPUImage's filter, which draws its input unchanged.
 */
public class GPUImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {
    /** How much of the filter's result shows over its input, 0..1, for filters that blend. */
    protected float mix = 1f;

    public GPUImageFilter() {
        super();
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public void setMix(float mix) {
        this.mix = mix;
    }
}
