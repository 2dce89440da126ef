package org.aurona.lib.filter.gpu.core;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * Draws the camera's external (OES) texture as the first step of the camera's filter chain.
 */
public class GPUImageCameraDrawerFilter extends GPUImageFilter {

    private static final String CAMERA_FRAGMENT_SHADER = "#extension GL_OES_EGL_image_external : require\n"
            + "varying highp vec2 textureCoordinate;\n"
            + "uniform samplerExternalOES inputImageTexture;\n"
            + "void main() {\n"
            + "  gl_FragColor = texture2D(inputImageTexture, textureCoordinate);\n"
            + "}";

    public GPUImageCameraDrawerFilter() {
        super(NO_FILTER_VERTEX_SHADER, CAMERA_FRAGMENT_SHADER);
    }
}
