package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.os.Bundle;
import android.widget.Toast;

import meltavik.best.libfacestickercamera.camera.StickerPreviewActivity;

import photo.kirakria.sparkle.glittereffect.camera.R;
import photo.kirakria.sparkle.glittereffect.camera.analytics.EventLogger;

/**
 * Photo preview of the camera: back returns to the camera, edit opens the single-photo editor,
 * share opens the share screen once the picture is saved. instance lets ShareActivity close this
 * screen when it goes home.
 */
public class PreviewActivity extends StickerPreviewActivity {

    public static PreviewActivity instance;

    @Override
    public Class getHomeClass() {
        return StarLightCameraActivity.class;
    }

    @Override
    public Class getNextClass() {
        return SingleActivity.class;
    }

    @Override
    public void logEvent(String event) {
        EventLogger.logPreviewClick(this, event);
    }

    @Override
    public void onPreviewShown() {
        Toast.makeText(this, R.string.preview_save_done, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPreviewHidden() {
        openShareActivity(ShareActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
