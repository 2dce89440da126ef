/*
 * A Runnable posted by StarLightDialog.showLevels that pulses and lights the third star.
 */
package photo.kirakria.sparkle.glittereffect.camera.dialog;

class RevealThirdTask implements Runnable {

    final StarLightDialog own;

    RevealThirdTask(StarLightDialog own) {
        this.own = own;
    }

    @Override
    public void run() {
        own.pulseImage(own.level3Image, 248);
    }
}
