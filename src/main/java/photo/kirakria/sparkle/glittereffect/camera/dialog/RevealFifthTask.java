/*
 * A Runnable posted by StarLightDialog.showLevels that pulses and lights the fifth star.
 */
package photo.kirakria.sparkle.glittereffect.camera.dialog;

class RevealFifthTask implements Runnable {

    final StarLightDialog own;

    RevealFifthTask(StarLightDialog own) {
        this.own = own;
    }

    @Override
    public void run() {
        own.pulseImage(own.level5Image, 248);
    }
}
