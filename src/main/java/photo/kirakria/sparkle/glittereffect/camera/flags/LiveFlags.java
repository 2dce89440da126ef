package photo.kirakria.sparkle.glittereffect.camera.flags;

import android.arch.lifecycle.l;

/**
 * All three flags are static, so every caller shares the same instances.
 */
public class LiveFlags {

    public static l<Boolean> shareFlag = new l<Boolean>();
    public static l<Boolean> cameraFlag = new l<Boolean>();
    public static l<Boolean> filterFlag = new l<Boolean>();

    /**
     * Returns the same instance that shareFlag holds; no new one is made.
     */
    public static l<Boolean> getShareFlag() {
        return shareFlag;
    }

}
