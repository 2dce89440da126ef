package meltavik.best.libfacestickercamera.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the stars of the glitter effect go: on the bright spots of the preview frame, large stars
 * on the brightest and small ones on the rest.
 */
public class BorderSettings {

    /** Size of the large stars, set by the star strength slider. */
    public static float outerWidth = 160f;
    public static float outerHeight = 105f;
    /** Size of the small stars. */
    public static float innerWidth = 35f;
    public static float innerHeight = 35f;

    private static final int GRID = 24;
    private static final int BRIGHT = 220;
    private static final int BRIGHTEST = 245;

    /**
     * Scans the luminance of an NV21 frame (width x height, landscape) in a grid and gives one star
     * per cell whose brightest pixel passes the threshold, as {x, y, width, height}: x and y are
     * 0..1 of the portrait picture, mirrored sideways when the sensor is mirrored.
     */
    public static List<float[]> createFramePixels(int width, int height, byte[] nv21, float outerW, float innerW,
            float innerH, float outerH, boolean backRotated, boolean frontRotated) {
        List<float[]> stars = new ArrayList<>();
        if (nv21 == null || width <= 0 || height <= 0 || nv21.length < width * height) {
            return stars;
        }
        int cellW = Math.max(1, width / GRID);
        int cellH = Math.max(1, height / GRID);
        for (int cy = 0; cy + cellH <= height; cy += cellH) {
            for (int cx = 0; cx + cellW <= width; cx += cellW) {
                int best = -1;
                int bestX = 0;
                int bestY = 0;
                for (int y = cy; y < cy + cellH; y += 2) {
                    for (int x = cx; x < cx + cellW; x += 2) {
                        int lum = nv21[y * width + x] & 0xFF;
                        if (lum > best) {
                            best = lum;
                            bestX = x;
                            bestY = y;
                        }
                    }
                }
                if (best >= BRIGHT) {
                    float px = 1f - (float) bestY / height;
                    float py = (float) bestX / width;
                    if (frontRotated) {
                        px = 1f - px;
                    }
                    boolean large = best >= BRIGHTEST;
                    stars.add(new float[] {px, py, large ? outerW : innerW, large ? outerH : innerH});
                }
            }
        }
        return stars;
    }
}
