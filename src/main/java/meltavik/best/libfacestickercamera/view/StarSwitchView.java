/*
 * A SeekBar that keeps an integer scale of 0..100 and shows it as a float of 0..1. The constructor
 * fixes the maximum, the listener divides by 100 on each change, and setDefaultProgress multiplies
 * by 100 on the way in.
 */
package meltavik.best.libfacestickercamera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * The star strength slider, reporting 0..1.
 */
public class StarSwitchView extends SeekBar {

    public interface StarProgressCallback {
        void onProgress(float progress);
    }

    public StarSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(100);
    }

    public void setOnStarSwitchViewListener(final StarProgressCallback listener) {
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser is ignored, so changes made in code, setDefaultProgress included, also
                // reach the callback once it is set. For example, 37 is reported as 0.37.
                listener.onProgress(progress / 100f);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void setDefaultProgress(float progress) {
        // The cast truncates, so 0.375 becomes 37, not 38.
        setProgress((int) (progress * 100));
    }
}
