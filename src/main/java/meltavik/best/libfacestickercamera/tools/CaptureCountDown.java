package meltavik.best.libfacestickercamera.tools;

import android.os.CountDownTimer;

/**
 * The self-timer: ticks every interval until the time is up.
 */
public abstract class CaptureCountDown extends CountDownTimer {

    public CaptureCountDown(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
