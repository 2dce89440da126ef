/*
 * A full white view: startFlash makes it visible and opaque, fades it out over 300 ms, then sets
 * it to GONE.
 */
package meltavik.best.libfacestickercamera.view.countdowntimer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The white screen flash of a shot.
 */
public class TakePictureLightView extends View {

    public TakePictureLightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFFFFFFF);
    }

    public void startFlash() {
        setVisibility(VISIBLE);
        // Alpha is reset so a repeated flash starts from full white, even after an earlier fade
        // left it at 0.
        setAlpha(1f);
        animate().alpha(0f).setDuration(300).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        });
    }
}
