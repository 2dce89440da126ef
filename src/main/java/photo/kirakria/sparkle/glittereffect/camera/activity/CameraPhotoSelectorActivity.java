/*
 * Album import screen built on a library base class. It names StarLighPicVideoActivity as the
 * screen that previews a picked image and StarLightCameraActivity as the share target. It empties
 * the shared cache when the screen is destroyed and turns the back key into a jump to that share
 * target.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import meltavik.best.libfacestickercamera.camera.AlbumImportActivity;

import org.aurona.lib.cache.CacheManager;

import photo.kirakria.sparkle.glittereffect.camera.R;

public class CameraPhotoSelectorActivity extends AlbumImportActivity {
    @Override
    public Class getPreviewClass() {
        return StarLighPicVideoActivity.class;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupLayout();
    }

    private void setupLayout() {
        FrameLayout root = (FrameLayout) findViewById(R.id.content);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The cache singleton is emptied only after super.onDestroy, so the base class finishes
        // its own teardown first. Every other user of the singleton loses its entries as well.
        CacheManager.getInstance().clear();
    }

    @Override
    public Class getShareClass() {
        return StarLightCameraActivity.class;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the share class and closes this screen instead of
        // returning to the previous one.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        startActivity(new Intent(this, getShareClass()));
        finish();
        return true;
    }
}
