// Stand-in for the app's interstitial ad, which the ad SDK would show: no ad is shown.
package photo.kirakria.sparkle.glittereffect.camera.dialog;

import android.app.Activity;

public class InterstitialAdShower {

    public void show(Activity activity) {
    }
}
