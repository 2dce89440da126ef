/*
 * A single static boolean flag shared across the process; it is false until some code assigns it.
 */
package photo.kirakria.sparkle.glittereffect.camera.state;

public class AppState {
    public static boolean enabled;
}
