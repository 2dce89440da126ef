/*
 * Maps the star switch's progress to the shared border size. The progress becomes a whole percent,
 * passed to MathUtils.scaleRange with ranges 120 to 200 for outerWidth and 90 to 120 for
 * outerHeight.
 */
package meltavik.best.libfacestickercamera.camera;

import android.util.Log;

import meltavik.best.libfacestickercamera.util.BorderSettings;
import meltavik.best.libfacestickercamera.util.MathUtils;
import meltavik.best.libfacestickercamera.view.StarSwitchView;

class StickerCameraStarProgressListener implements StarSwitchView.StarProgressCallback {

    final StickerCameraActivity owner;

    StickerCameraStarProgressListener(StickerCameraActivity stickerCameraActivity) {
        owner = stickerCameraActivity;
    }

    @Override
    public void onProgress(float progress) {
        Log.i("lucaprogress", "progress:" + progress);
        // The cast truncates rather than rounds: 0.456 becomes 45.
        int percent = (int) (progress * 100.f);
        BorderSettings.outerWidth = MathUtils.scaleRange(percent, 120.0f, 200.0f);
        BorderSettings.outerHeight = MathUtils.scaleRange(percent, 90.0f, 120.0f);
    }

}
