// Stand-in for the app's share-for-reward ad, which the ad SDK would show: no ad is shown.
package photo.kirakria.sparkle.glittereffect.camera.dialog;

import android.app.Activity;

public class ShareAdShower {

    public ShareAdShower(Activity activity) {
    }

    public void show() {
    }
}
