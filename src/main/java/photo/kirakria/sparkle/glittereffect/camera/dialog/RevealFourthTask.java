/*
 * A Runnable posted by StarLightDialog.showLevels that pulses and lights the fourth star.
 */
package photo.kirakria.sparkle.glittereffect.camera.dialog;

class RevealFourthTask implements Runnable {

    final StarLightDialog own;

    RevealFourthTask(StarLightDialog own) {
        this.own = own;
    }

    @Override
    public void run() {
        own.pulseImage(own.level4Image, 248);
    }
}
