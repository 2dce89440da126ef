package org.aurona.lib.filter.gpu.blend;

import android.graphics.Bitmap;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * Blends a picture over the input in screen mode, by the filter's mix.
 */
public class GPUImageScreenBlendFilter extends GPUImageFilter {
    private final Bitmap overlay;

    public GPUImageScreenBlendFilter(Bitmap overlay) {
        super(NO_FILTER_VERTEX_SHADER,
                jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter.SCREEN_BLEND_FRAGMENT_SHADER);
        this.overlay = overlay;
    }
}
