package photo.kirakria.sparkle.glittereffect.camera.analytics;

import android.view.View;

public class ClickGuard {

    /**
     * Shared by all views. A click on a different view replaces the stored id and restarts the 500
     * ms window.
     */
    private static int lastViewId;
    private static long lastClickTime;

    // Returns false for a repeated click on the same view within 500 ms.
    public static boolean allowClick(View v) {
        // A null view is always allowed and leaves the stored state unchanged.
        if (v == null) {
            return true;
        }

        long currentMS = System.currentTimeMillis();
        boolean allowClick = !(v.getId() == lastViewId && currentMS - lastClickTime <= 500);
        lastViewId = v.getId();

        lastClickTime = currentMS;
        return allowClick;
    }
}
