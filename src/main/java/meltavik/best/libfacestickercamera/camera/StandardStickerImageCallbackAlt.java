package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.render.GPUStickerImage;

/**
 * Same as StandardStickerImageCallback: a 4:3 preview (1.3333 ≈ 4 / 3), then a filter rebuild,
 * then preview setup on a new thread.
 */
class StandardStickerImageCallbackAlt implements GPUStickerImage.ReadyCallback {
    final StickerCameraActivity cameraActivity;

    StandardStickerImageCallbackAlt(StickerCameraActivity stickerCameraActivity) {
        this.cameraActivity = stickerCameraActivity;
    }

    @Override
    public void onReady() {
        this.cameraActivity.cameraController.setPreviewSize(this.cameraActivity.surfaceWidth, this.cameraActivity.surfaceHeight, 1.3333f);
        this.cameraActivity.rebuildFilterChain();
        new Thread(this.cameraActivity.new RestartPreviewTask()).start();
    }
}
