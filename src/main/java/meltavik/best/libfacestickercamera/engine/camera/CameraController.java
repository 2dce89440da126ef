/*
 * Holds one camera at a time for the sticker preview. openCamera releases any held camera, opens
 * the one of the chosen facing, then setPreviewSize picks a supported size of the screen's ratio,
 * stores the size actually in use and hands the camera to the sticker image before the preview
 * starts. switchCamera flips the facing and runs the same open path, and releaseCamera frees the
 * device.
 */
package meltavik.best.libfacestickercamera.engine.camera;

import android.content.Context;
import android.hardware.Camera;
import java.util.List;
import meltavik.best.libfacestickercamera.render.GPUStickerImage;

/**
 * Opens, sizes, switches and releases the camera, and hands its preview to the renderer.
 */
public class CameraController {

    public interface CameraStateCallback {
        void onCameraStateChanged();
    }

    public Camera camera;
    public int previewWidth;
    public int previewHeight;
    private final CameraHelper cameraHelper;
    private final GPUStickerImage stickerImage;
    private CameraStateCallback cameraListener;
    /**
     * Starts on the back camera; switchCamera toggles between back and front.
     */
    private int cameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;

    public CameraController(Context context, CameraHelper cameraHelper, GPUStickerImage stickerImage) {
        this.cameraHelper = cameraHelper;
        this.stickerImage = stickerImage;
    }

    public void setCameraListener(CameraStateCallback listener) {
        this.cameraListener = listener;
    }

    public void setCameraFacing(int facing) {
        this.cameraFacing = facing;
    }

    public boolean isFrontCamera() {
        return cameraFacing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    public Camera getCamera() {
        return camera;
    }

    /** Opens the camera of the set facing with a preview of the screen's ratio. */
    public void openCamera(int screenWidth, int screenHeight) {
        // Releasing first means only one camera is ever held by this object, since opening a
        // camera that is still held can fail.
        releaseCamera();
        int id = cameraHelper.getCameraId(cameraFacing);
        // With no camera of that facing the id is -1 and Camera.open() takes the first back
        // camera; it gives null when the device has none.
        camera = id >= 0 ? Camera.open(id) : Camera.open();
        if (camera == null) {
            return;
        }
        // Long side over short side, as PreviewSizeChooser measures it: a 1080 x 1920 screen gives
        // 1.78.
        float ratio = (float) Math.max(screenWidth, screenHeight) / Math.min(screenWidth, screenHeight);
        setPreviewSize(screenWidth, screenHeight, ratio);
    }

    /** Restarts the preview with the size of the given ratio that suits the width. */
    public void setPreviewSize(int width, int height, float ratio) {
        if (camera == null) {
            return;
        }
        // The preview is stopped before its size is changed.
        camera.stopPreview();
        Camera.Parameters parameters = camera.getParameters();
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // The short side of the view is the target: for 1080 x 1920 with sizes 1280x720 and
        // 1920x1080, both 1.78, the smallest reaching 1080, 1920x1080, is taken.
        Camera.Size size = PreviewSizeChooser.getInstance().chooseSize(sizes, Math.min(width, height), ratio);
        if (size != null) {
            // Only the closest-ratio fallback can miss by more than 0.05; a lone 640x480 (1.33)
            // against 1.78 tells the listener the preview shape changed.
            if (Math.abs(PreviewSizeChooser.ratioOf(size) - ratio) > 0.05f && cameraListener != null) {
                cameraListener.onCameraStateChanged();
            }
            parameters.setPreviewSize(size.width, size.height);
            camera.setParameters(parameters);
        }
        // Read back from the camera so the stored size is the one really in use, even when no size
        // was chosen.
        Camera.Size previewSize = camera.getParameters().getPreviewSize();
        previewWidth = previewSize.width;
        previewHeight = previewSize.height;
        // The sticker image gets the camera and its size before the preview starts.
        stickerImage.setUpCamera(camera, previewWidth, previewHeight);
        camera.startPreview();
    }

    public void switchCamera(int screenWidth, int screenHeight) {
        cameraFacing = isFrontCamera() ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        openCamera(screenWidth, screenHeight);
    }

    public void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        parameters.setFlashMode(mode);
        camera.setParameters(parameters);
    }

    public String getFlashMode() {
        return camera == null ? null : camera.getParameters().getFlashMode();
    }

    /** Stops the preview once a shot has been taken. */
    public void releaseCapture() {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no preview frames arrive while the camera is being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
