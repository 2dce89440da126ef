/*
 * A Runnable posted by StarLightDialog.showLevels that pulses and lights the first star.
 */
package photo.kirakria.sparkle.glittereffect.camera.dialog;

class RevealFirstTask implements Runnable {

    final StarLightDialog own;

    RevealFirstTask(StarLightDialog own) {
        this.own = own;
    }

    @Override
    public void run() {
        own.pulseImage(own.level1Image, 248);
    }
}
