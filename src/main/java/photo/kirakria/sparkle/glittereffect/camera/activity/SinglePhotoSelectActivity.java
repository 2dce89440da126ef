/*
 * Photo picker for the single-photo flow. It gives the base class SingleActivity as the select
 * class and Home as the shared class, and it empties the shared cache when destroyed.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.melralin.snappic.activity.PickPhotoActivity;

import org.aurona.lib.cache.CacheManager;

import photo.kirakria.sparkle.glittereffect.camera.R;

public class SinglePhotoSelectActivity extends PickPhotoActivity {
    @Override
    public Class getSelectActivityClass() {
        return SingleActivity.class;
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
        CacheManager.getInstance().clear();
    }

    @Override
    public Class getSharedActivityClass() {
        return HomeActivity.class;
    }
}
