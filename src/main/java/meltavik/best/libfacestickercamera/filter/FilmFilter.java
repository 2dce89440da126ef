/*
 * Applies a faded film look on the GPU, using its own fragment shader with the default vertex
 * shader.
 */
package meltavik.best.libfacestickercamera.filter;

import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * A faded film look: lifted blacks and warm tones.
 */
public class FilmFilter extends GPUImageFilter {

    /**
     * Scales each channel by 0.85 and adds a warm lift: black becomes (0.1, 0.08, 0.05) and white
     * (0.95, 0.93, 0.90); alpha passes through unchanged.
     */
    private static final String FILM_FRAGMENT_SHADER = "varying highp vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "void main() {\n"
            + "  lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);\n"
            + "  lowp vec3 faded = color.rgb * 0.85 + vec3(0.1, 0.08, 0.05);\n"
            + "  gl_FragColor = vec4(faded, color.a);\n"
            + "}";

    public FilmFilter() {
        super(NO_FILTER_VERTEX_SHADER, FILM_FRAGMENT_SHADER);
    }
}
