package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.render.GPUStickerImage;

/**
 * Once the sticker image is ready, this sets the preview to 4:3 (1.3333 ≈ 4 / 3), rebuilds the
 * filters, and starts preview setup on a new thread.
 */
class StandardStickerImageCallback implements GPUStickerImage.ReadyCallback {
    final StickerCameraActivity cameraActivity;

    StandardStickerImageCallback(StickerCameraActivity stickerCameraActivity) {
        this.cameraActivity = stickerCameraActivity;
    }

    @Override
    public void onReady() {
        this.cameraActivity.cameraController.setPreviewSize(this.cameraActivity.surfaceWidth, this.cameraActivity.surfaceHeight, 1.3333f);
        this.cameraActivity.rebuildFilterChain();
        new Thread(this.cameraActivity.new RestartPreviewTask()).start();
    }
}
