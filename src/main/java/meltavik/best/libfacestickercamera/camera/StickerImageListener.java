package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.render.GPUStickerImage;

class StickerImageListener implements GPUStickerImage.StickerImageCallback {
    final CameraActivity activity;

    StickerImageListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    /**
     * The callback is empty, so sticker image changes trigger nothing here.
     */
    @Override
    public void onStickerReady() {
    }
}
