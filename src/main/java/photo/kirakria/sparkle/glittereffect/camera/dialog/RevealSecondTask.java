/*
 * A Runnable posted by StarLightDialog.showLevels that pulses and lights the second star.
 */
package photo.kirakria.sparkle.glittereffect.camera.dialog;

class RevealSecondTask implements Runnable {

    final StarLightDialog own;

    RevealSecondTask(StarLightDialog own) {
        this.own = own;
    }

    @Override
    public void run() {
        own.pulseImage(own.level2Image, 248);
    }
}
