package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the recommended-app slot of the video share screen, an ad-like service: a tap
 * shows nothing.
 */
class AppRecommendClickListener implements View.OnClickListener {
    AppRecommendClickListener(Activity activity) {
    }

    @Override
    public void onClick(View view) {
    }
}
