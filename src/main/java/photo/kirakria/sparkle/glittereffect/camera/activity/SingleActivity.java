/*
 * Single-photo editor built on a library main activity. When the base reports a processed bitmap,
 * showResult reveals the loading and share views and saves the bitmap as PNG into DCIM, and
 * ShareImageCallback handles the saved result. The static instance lets ShareActivity finish this
 * screen. exit either just finishes or starts Home, depending on the launch extra.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;

import meltavik.best.libfacestickercamera.save.ImageSaver2;

import com.umeng.analytics.MobclickAgent;
import com.melralin.snappic.activity.SnapPicMain2Activity;

import org.aurona.lib.bitmap.output.save.SaveDIR;

import photo.kirakria.sparkle.glittereffect.camera.R;
import photo.kirakria.sparkle.glittereffect.camera.analytics.EventLogger;

public class SingleActivity extends SnapPicMain2Activity {
    /**
     * Set in onCreate and cleared in onDestroy, so it is non-null only while this screen exists.
     * ShareActivity.backToHome finishes the screen through this field.
     */
    public static SingleActivity instance;

    private boolean fromCameraPreview;
    private boolean loadDone = false;

    String picPath;
    private boolean saveDone = false;

    Uri imageUri;

    int picIndex;

    @Override
    public void onBitmapProcessed(Bitmap bitmap) {
        Log.i("lucatime", "2:" + System.currentTimeMillis());
        showResult(bitmap);
    }

    @Override
    public void exit() {
        // When opened from the camera preview, finishing is enough to return there. Otherwise Home
        // is started without an animation.
        if (!this.fromCameraPreview) {
            Intent intent = new Intent(this, HomeActivity.class);
            // setFlags replaces all existing flags with NO_ANIMATION alone, unlike addFlags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        finish();
    }

    @Override
    public Class getFragmentClass() {
        return SinglePhotoSelectActivity.class;
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        // The flag defaults to false when the extra is missing, and false sends exit to Home.
        fromCameraPreview = getIntent().getBooleanExtra("isFromCameraPreview", false);
        EventLogger.logActivityClick(this, "single");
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

    private void showResult(Bitmap bitmap) {
        findViewById(R.id.fullscreen_loading).setVisibility(View.VISIBLE);
        findViewById(R.id.v_share).setVisibility(View.VISIBLE);
        findViewById(R.id.iv_camera).setClickable(true);
        // Saving uses the application context. The callback receives both this activity and the
        // bitmap.
        ImageSaver2.save(getApplicationContext(), bitmap, SaveDIR.DCIM, Bitmap.CompressFormat.PNG, new ShareImageCallback(this, bitmap));
    }
}
