/*
 * Opens HomeSettingsActivity from HomeActivity using the application context. Unlike the camera
 * and photo actions, it leaves HomeActivity running.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;
import android.view.View;

class HomeSettingsClickListener implements View.OnClickListener {
    final HomeActivity homeActivity;

    HomeSettingsClickListener(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(homeActivity.getApplicationContext(), HomeSettingsActivity.class);
        homeActivity.startActivity(intent);
    }
}
