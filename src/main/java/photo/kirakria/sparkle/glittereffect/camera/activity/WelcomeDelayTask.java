/*
 * A Runnable that WelcomeActivity posts 5000 ms after onCreate. It calls openHomeOnce and swallows
 * any Exception it throws, so the exception does not propagate.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

class WelcomeDelayTask implements Runnable {
    final WelcomeActivity welcomeActivity;

    WelcomeDelayTask(WelcomeActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    @Override
    public void run() {
        try {
            welcomeActivity.openHomeOnce();
        } catch (Exception ignored) {
        }
    }
}
