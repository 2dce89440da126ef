/*
 * Turns the star slider's progress into outer border sizes in BorderSettings, which are shared
 * static values: 120 to 200 for width and 40 to 80 for height. It then sets starProgressChanged so
 * the sticker frame callback rebuilds the filter chain.
 */
package meltavik.best.libfacestickercamera.camera;

import android.util.Log;

import meltavik.best.libfacestickercamera.util.BorderSettings;
import meltavik.best.libfacestickercamera.util.MathUtils;
import meltavik.best.libfacestickercamera.view.StarSwitchView;

class StarProgressListener implements StarSwitchView.StarProgressCallback {
    final CameraActivity activity;

    StarProgressListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void onProgress(float progress) {
        Log.i("lucaprogress", "progress:" + progress);
        // Progress is a fraction; times 100 and cut to an int, 0.456 becomes 45.
        progress *= 100.0f;
        BorderSettings.outerWidth = MathUtils.scaleRange((int) progress, 120.0f, 200.0f);
        BorderSettings.outerHeight = MathUtils.scaleRange((int) progress, 40.0f, 80.0f);
        this.activity.starProgressChanged = true;
    }
}
