/*
 * A click listener that only calls HomeActivity.requestPermissionsAndStart and adds no logic of
 * its own.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.view.View;

class HomeBackClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeBackClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        homeActivity.requestPermissionsAndStart();
    }
}
