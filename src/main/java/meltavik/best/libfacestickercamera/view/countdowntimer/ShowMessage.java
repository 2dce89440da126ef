/*
 * A text view that show makes fully opaque and visible. After showMillis it fades to transparent
 * over fadeMillis and then turns invisible. prepare sets the text and both times. The hide
 * runnable reads the fields when it runs, so the values set by then are the ones used.
 */
package meltavik.best.libfacestickercamera.view.countdowntimer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A short hint over the preview: shown, then faded out.
 */
public class ShowMessage extends TextView {

    private int fadeMillis = 500;
    private int showMillis = 1000;
    private boolean shouldDisable;

    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            animate().alpha(0f).setDuration(fadeMillis).withEndAction(new Runnable() {
                @Override
                public void run() {
                    // Invisible rather than gone keeps the hint's space in the layout.
                    setVisibility(INVISIBLE);
                }
            });
        }
    };

    public ShowMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Whether the hint lets touches through to the preview below while it shows. */
    public void setIsShouldDisable(boolean shouldDisable) {
        this.shouldDisable = shouldDisable;
        setClickable(!shouldDisable);
    }

    public void prepare(String text, int fadeMillis, int showMillis) {
        setText(text);
        this.fadeMillis = fadeMillis;
        this.showMillis = showMillis;
    }

    public void setHintText(String text) {
        setText(text);
    }

    public void show() {
        // Clears a pending hide and a running fade, so calling show during a fade restarts the
        // full show time at alpha 1.
        removeCallbacks(hide);
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
        postDelayed(hide, showMillis);
    }
}
