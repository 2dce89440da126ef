/*
 * Draws a translucent filled disc with an opaque ring around it. In video mode it adds a coloured
 * arc over the ring, in proportion to process out of total. onDraw reads the colours, mode and
 * scale from plain fields. setProcess may run off the UI thread, so process is volatile and the
 * redraw is requested with postInvalidate. The arc appears only after setVideo(true) and only
 * while total is positive.
 */
package meltavik.best.libfacestickercamera.view.circleProgress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The capture ring: a circle, filled with the recording's progress in video mode.
 */
public class CircularProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int total = 100;
    /**
     * Volatile, so a value written by another thread is seen by onDraw on the UI thread.
     */
    private volatile int process;
    private int normalColor = 0xFFFFFFFF;
    private int secondColor = 0x66FFFFFF;
    private int videoProcessColor = 0xFFFF4081;
    private boolean video;
    private boolean videoOk;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does not redraw; the new scale shows on the next setProcess or invalidate.
     */
    public void setTotal(int total) {
        this.total = total;
    }

    public void setmNormalColor(int color) {
        this.normalColor = color;
        invalidate();
    }

    public void setmSecondColor(int color) {
        this.secondColor = color;
        invalidate();
    }

    public void setmVideoProcessColor(int color) {
        // Does not redraw either; the colour is used from the next draw on.
        this.videoProcessColor = color;
    }

    /** May be called from any thread. */
    public void setProcess(int process) {
        this.process = process;
        postInvalidate();
    }

    public int getProcess() {
        return process;
    }

    public void setIsVideoOk(boolean videoOk) {
        this.videoOk = videoOk;
    }

    public void setVideo(boolean video) {
        this.video = video;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Ring width and inset are both a twelfth of the width. A 120 px view gets a 10 px ring
        // whose oval spans 10..110.
        float stroke = getWidth() / 12f;
        oval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(secondColor);
        canvas.drawOval(oval, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(normalColor);
        canvas.drawOval(oval, paint);
        // The total > 0 check keeps a zero total out of the sweep's division.
        if (video && total > 0) {
            paint.setColor(videoProcessColor);
            // Sweep in degrees from twelve o'clock. A process of 30 out of a total of 100 gives
            // 108 degrees.
            canvas.drawArc(oval, -90, 360f * process / total, false, paint);
        }
    }
}
