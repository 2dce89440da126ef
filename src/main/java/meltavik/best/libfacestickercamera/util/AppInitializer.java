package meltavik.best.libfacestickercamera.util;

import android.content.Context;
import meltavik.best.libfacestickercamera.tools.CameraConfig;

/**
 * Prepares the camera library before its screens run: loads the stored camera settings.
 */
public class AppInitializer {

    public static void init(Context context) {
        CameraConfig.init(context);
    }
}
