/*
 * Draws a white arc that shrinks from a full circle to nothing over a given number of seconds,
 * then calls the finish callback. startTimer shows the view, sets the deadline from the wall clock
 * and posts a tick that redraws every 50 ms. onDraw works out the remaining fraction from that
 * deadline. cancel removes the queued tick, so the callback does not run for that start.
 */
package meltavik.best.libfacestickercamera.view.circleProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The interval timer between the shots of a multi-cell frame: a shrinking arc.
 */
public class CircleTimer extends View {

    public interface TimerFinishCallback {
        void onTimerFinish();
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TimerFinishCallback listener;
    private long endTime;
    private long duration;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (System.currentTimeMillis() >= endTime) {
                // Zero duration makes onDraw skip the arc.
                duration = 0;
                if (listener != null) {
                    listener.onTimerFinish();
                }
            } else {
                invalidate();
                postDelayed(this, 50);
            }
        }
    };

    public CircleTimer(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8);
        paint.setColor(0xFFFFFFFF);
    }

    public void setCircleTimerOver(TimerFinishCallback listener) {
        this.listener = listener;
    }

    public void startTimer(float seconds) {
        setVisibility(VISIBLE);
        duration = (long) (seconds * 1000);
        endTime = System.currentTimeMillis() + duration;
        // Removes any tick still queued from an earlier start, so only one loop runs, and it
        // checks against the new deadline.
        removeCallbacks(tick);
        post(tick);
    }

    public void cancel() {
        removeCallbacks(tick);
        duration = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (duration > 0) {
            // Fraction left, clamped at zero. With a 3 s duration and 750 ms left, left is 0.25
            // and the arc sweeps 90 degrees clockwise from twelve o'clock.
            float left = Math.max(0, endTime - System.currentTimeMillis()) / (float) duration;
            // The 8 px inset keeps the 8 px stroke inside the view's bounds.
            canvas.drawArc(8, 8, getWidth() - 8, getHeight() - 8, -90, 360 * left, false, paint);
        }
    }
}
