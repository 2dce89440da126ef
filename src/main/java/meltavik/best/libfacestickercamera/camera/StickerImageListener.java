package meltavik.best.libfacestickercamera.camera;

import meltavik.best.libfacestickercamera.render.GPUStickerImage;

class StickerImageListener implements GPUStickerImage.StickerImageCallback {
    final CameraActivity activity;

    StickerImageListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    /**
     * Each drawn frame: a star slider change rebuilds the star overlay at the new size.
     */
    @Override
    public void onStickerReady() {
        if (activity.starProgressChanged) {
            activity.starProgressChanged = false;
            activity.applyFilterChain();
        }
    }
}
