package meltavik.best.libfacestickercamera.engine.camera;

import android.content.Context;
import android.hardware.Camera;

/**
 * Finds the device's cameras by facing.
 */
public class CameraHelper {

    private final Context context;

    public CameraHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The id of the camera with the given facing (Camera.CameraInfo), or -1 when there is none. */
    public int getCameraId(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }
}
