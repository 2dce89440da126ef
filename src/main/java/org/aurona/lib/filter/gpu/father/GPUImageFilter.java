package org.aurona.lib.filter.gpu.father;

/**
 * The base of the app's GPU filters: GPUImage's filter, which draws its input unchanged.
 */
public class GPUImageFilter extends jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter {

    public GPUImageFilter() {
        super();
    }

    public GPUImageFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }
}
