/*
 * A camera screen built on the library's StickerCameraActivity. Its overrides give the library
 * this app's preview, share, selector and home screens, and send camera and filter events to
 * EventLogger. Pause and resume are reported to MobclickAgent.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;
import android.os.Bundle;

import meltavik.best.libfacestickercamera.camera.StickerCameraActivity;

import com.umeng.analytics.MobclickAgent;

import photo.kirakria.sparkle.glittereffect.camera.analytics.EventLogger;

public class StarLightCameraActivity extends StickerCameraActivity {
    private int adIndex = 1;
    private int showAdFlag = 0;

    @Override
    public void logEvent(String event) {
        EventLogger.logFilterClick(this, event);
    }

    @Override
    public void goBack() {
        // setLightTheme returns the class to open, here HomeActivity; the camera activity is not
        // finished at this point.
        startActivity(new Intent(this, setLightTheme()));
    }

    protected Class setLightTheme() {
        return HomeActivity.class;
    }

    @Override
    public Class getPhotoShareClass() {
        return ShareActivity.class;
    }

    @Override
    public Class getVideoShareClass() {
        return VideoShareActivity.class;
    }

    @Override
    public String getCaptureName() {
        return super.getCaptureName();
    }

    @Override
    public Class getPhotoActivityClass() {
        return PreviewActivity.class;
    }

    @Override
    public Class getVideoActivityClass() {
        return VideoPreviewActivity.class;
    }

    @Override
    public void refreshCamera() {
       // Opens the photo selector with from_camera set to true and closes the camera.
       Intent intent = new Intent(this, CameraPhotoSelectorActivity.class);
       intent.putExtra("from_camera", true);
       startActivity(intent);
       finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventLogger.logActivityClick(this, "camera");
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
        // Math.random() is in [0,1), so the cast gives 1 to 10. Values 6 to 10 set the flag to 1,
        // and 1 to 5 set it to 0; for example, 0.73 gives 8, which sets 1.
        showAdFlag = (int) (Math.random() * 10 + 1);
        if (showAdFlag > 5) {
            showAdFlag = 1;
        } else {
            showAdFlag = 0;
        }
    }

    @Override
    public void trackEvent(String event) {
        EventLogger.logCameraClick(this, event);
    }

    @Override
    public void gotoShare(int index) {
        // Records the index before the base class handles the share.
        adIndex = index;
        super.gotoShare(index);

    }
}
