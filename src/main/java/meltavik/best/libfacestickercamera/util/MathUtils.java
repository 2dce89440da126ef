package meltavik.best.libfacestickercamera.util;

public class MathUtils {

    /** The value percent of the way from min to max. */
    public static float scaleRange(int percent, float min, float max) {
        return min + (max - min) * percent / 100f;
    }
}
