package meltavik.best.libfacestickercamera.filter.effect;

import android.content.Context;

/**
 * Stars over the picture's highlights, drawn with the given fragment shader.
 */
public class StarHighlightFilter extends OverlayFilter {

    public StarHighlightFilter(Context context, String fragmentShader) {
        super(NO_FILTER_VERTEX_SHADER, fragmentShader);
    }
}
