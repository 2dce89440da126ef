package meltavik.best.libfacestickercamera.view.countdowntimer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The self-timer's seconds over the preview.
 */
public class CountDownTimerView extends TextView {

    /** Told when the count is over. */
    public interface CountDownCallback {
    }

    private CountDownCallback finishListener;

    public CountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFinishListener(CountDownCallback listener) {
        this.finishListener = listener;
    }
}
