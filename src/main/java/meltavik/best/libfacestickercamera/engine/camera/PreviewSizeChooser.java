package meltavik.best.libfacestickercamera.engine.camera;

import android.hardware.Camera;
import java.util.List;

/**
 * Picks a camera size of a given ratio (long side over short side).
 */
public class PreviewSizeChooser {

    private static final PreviewSizeChooser instance = new PreviewSizeChooser();

    public static PreviewSizeChooser getInstance() {
        return instance;
    }

    /**
     * The smallest size of the ratio whose short side reaches width, else the largest of the
     * ratio, else the size closest in ratio; null for no sizes.
     */
    public Camera.Size chooseSize(List<Camera.Size> sizes, int width, float ratio) {
        if (sizes == null || sizes.isEmpty()) {
            return null;
        }
        Camera.Size best = null;
        Camera.Size largest = null;
        Camera.Size closest = null;
        for (Camera.Size size : sizes) {
            float sizeRatio = ratioOf(size);
            if (closest == null || Math.abs(sizeRatio - ratio) < Math.abs(ratioOf(closest) - ratio)) {
                closest = size;
            }
            if (Math.abs(sizeRatio - ratio) > 0.05f) {
                continue;
            }
            int shortSide = Math.min(size.width, size.height);
            if (shortSide >= width && (best == null || shortSide < Math.min(best.width, best.height))) {
                best = size;
            }
            if (largest == null || shortSide > Math.min(largest.width, largest.height)) {
                largest = size;
            }
        }
        return best != null ? best : largest != null ? largest : closest;
    }

    /** Long side over short side. */
    static float ratioOf(Camera.Size size) {
        return (float) Math.max(size.width, size.height) / Math.min(size.width, size.height);
    }
}
