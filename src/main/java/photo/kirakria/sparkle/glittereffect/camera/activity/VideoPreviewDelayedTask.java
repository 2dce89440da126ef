/*
 * A Runnable that VideoPreviewActivity posts one second after its first prepareCallbacks. It shows
 * an interstitial ad, and skips it if the activity has started finishing by the time the task
 * runs.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import photo.kirakria.sparkle.glittereffect.camera.dialog.InterstitialAdShower;

class VideoPreviewDelayedTask implements Runnable {
    final VideoPreviewActivity videoPreviewActivity;

    VideoPreviewDelayedTask(VideoPreviewActivity videoPreviewActivity) {
        this.videoPreviewActivity = videoPreviewActivity;
    }

    @Override
    public void run() {
        if (!videoPreviewActivity.isFinishing()) {
            new InterstitialAdShower().show(videoPreviewActivity);
        }
    }
}
