package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.render.GPUStickerImage;

/**
 * Once the sticker image is ready, this sets the preview to 16:9 (1.7777 ≈ 16 / 9), rebuilds the
 * filters, and starts preview setup on a new thread.
 */
class WideStickerImageCallback implements GPUStickerImage.ReadyCallback {
    final StickerCameraActivity cameraActivity;

    WideStickerImageCallback(StickerCameraActivity stickerCameraActivity) {
        this.cameraActivity = stickerCameraActivity;
    }

    @Override
    public void onReady() {
        this.cameraActivity.cameraController.setPreviewSize(this.cameraActivity.surfaceWidth, this.cameraActivity.surfaceHeight, 1.7777f);
        this.cameraActivity.rebuildFilterChain();
        new Thread(this.cameraActivity.new RestartPreviewTask()).start();
    }
}
