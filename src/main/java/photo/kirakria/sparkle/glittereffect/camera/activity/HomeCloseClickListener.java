/*
 * A click listener that only calls HomeActivity.requestPermissionsAndStart, the same call the back
 * listener makes.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.view.View;

class HomeCloseClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeCloseClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        homeActivity.requestPermissionsAndStart();
    }
}
