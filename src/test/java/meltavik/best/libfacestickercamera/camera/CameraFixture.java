package meltavik.best.libfacestickercamera.camera;

import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;

import photo.kirakria.sparkle.glittereffect.camera.activity.StarLightCameraActivity;

/** The app's camera screen on Robolectric's back and front cameras. */
public final class CameraFixture {
    private CameraFixture() {
    }

    public static ActivityController<StarLightCameraActivity> open() {
        prepareCameras();
        ActivityController<StarLightCameraActivity> controller = Robolectric.buildActivity(StarLightCameraActivity.class).setup();
        idle(100);
        return controller;
    }

    public static void prepareCameras() {
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            info.orientation = id == 0 ? 90 : 270;
            ShadowCamera.addCameraInfo(id, info);
        }
        StickerCameraActivity.isPaused = false;
        StickerCameraActivity.flashShotPending = false;
        StickerCameraActivity.isVideoMode = false;
    }

    /** Runs the main looper for the given time, so that the render loop draws frames. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** An NV21 frame of the given size: bright above, dark below. */
    public static byte[] frame(int width, int height) {
        byte[] nv21 = new byte[width * height * 3 / 2];
        for (int i = 0; i < width * height; i++) {
            nv21[i] = (byte) (i < width * height / 2 ? 250 : 20);
        }
        java.util.Arrays.fill(nv21, width * height, nv21.length, (byte) 128);
        return nv21;
    }
}
