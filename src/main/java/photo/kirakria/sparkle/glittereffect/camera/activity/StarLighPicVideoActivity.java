/*
 * Camera screen built on a library base class. It names the camera, photo-share and video-share
 * screens the base navigates to, and forwards the base's filter and preview events to EventLogger.
 * The static instance, set in onCreate and cleared in onDestroy, lets ShareActivity.backToHome
 * finish this screen. onPause and onResume pair the analytics agent's calls.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.os.Bundle;

import meltavik.best.libfacestickercamera.camera.CameraActivity;

import com.umeng.analytics.MobclickAgent;

import photo.kirakria.sparkle.glittereffect.camera.analytics.EventLogger;

public class StarLighPicVideoActivity extends CameraActivity {
    public static StarLighPicVideoActivity instance;
    private boolean enabled = true;

    @Override
    public Class getCameraActivityClass() {
        return StarLightCameraActivity.class;
    }

    @Override
    public Class getShareActivityClass() {
        return ShareActivity.class;
    }

    @Override
    public Class getVideoShareActivityClass() {
        return VideoShareActivity.class;
    }

    @Override
    public String getSaveName() {
        return super.getSaveName();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        // Logged as "pic_from_album" every time the screen is created.
        EventLogger.logActivityClick(this, "pic_from_album");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void logFilterEvent(String event) {
        EventLogger.logFilterClick(this, event);
    }

    @Override
    public void logPreviewEvent(String event) {
        EventLogger.logPreviewClick(this, event);
    }
}
