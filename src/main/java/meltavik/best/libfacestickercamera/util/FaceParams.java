package meltavik.best.libfacestickercamera.util;

/**
 * The face effect's range and strength.
 */
public class FaceParams {
    public static float maxValue;
    public static float minValue;
    public static float scale;
    public static float percent;
}
