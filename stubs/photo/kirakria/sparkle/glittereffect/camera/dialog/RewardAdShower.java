// Stand-in for the app's rewarded video ad, which the ad SDK would show: no ad is shown.
package photo.kirakria.sparkle.glittereffect.camera.dialog;

import android.app.Activity;

public class RewardAdShower {

    public static void show(Activity activity) {
    }
}
