/*
 * Observes a Boolean value and finishes HomeActivity when the value becomes false; a true value
 * leaves the activity open.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.arch.lifecycle.Observer;

class HomeExitObserver implements Observer<Boolean> {
    final HomeActivity homeActivity;

    HomeExitObserver(HomeActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onChanged(Boolean open) {
        if (!open) {
            homeActivity.finish();
        }
    }
}
