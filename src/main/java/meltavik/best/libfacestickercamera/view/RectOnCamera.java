/*
 * Turns touches on the preview into calls to an IAutoFocus. A ScaleGestureDetector gets every
 * event first, and the GestureDetector gets one only when no pinch is under way, so a pinch never
 * also counts as a tap or fling. A tap stores the point, draws a gold square there and starts a
 * one-second timer that clears it and ends focusing. Without a listener the view still takes
 * touches but draws no square and calls nothing.
 */
package meltavik.best.libfacestickercamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * The touch layer over the preview: a tap focuses (and shows the focus square), a pinch zooms,
 * a sideways fling slides the filter.
 */
public class RectOnCamera extends View {

    public interface IAutoFocus {
        void setCameraFocusing(boolean focusing);

        void onSingleTap(MotionEvent event);

        void onZoom(double distance);

        void onSlide(MotionEvent event, boolean backward);

        void onFocusFinished(boolean success);

        void onTouchRelease();
    }

    private final Paint paint = new Paint();
    private IAutoFocus autoFocus;
    /**
     * A negative focusX means no square is drawn.
     */
    private float focusX = -1;
    private float focusY = -1;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    /**
     * Clears the square and tells the listener that focusing has ended.
     */
    private final Runnable hideFocus = new Runnable() {
        @Override
        public void run() {
            focusX = -1;
            invalidate();
            if (autoFocus != null) {
                autoFocus.setCameraFocusing(false);
            }
        }
    };

    public RectOnCamera(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(0xFFFFD700);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (autoFocus != null) {
                    focusX = e.getX();
                    focusY = e.getY();
                    invalidate();
                    autoFocus.setCameraFocusing(true);
                    autoFocus.onSingleTap(e);
                    // Cancelling the pending hide first restarts the one-second timer, so a second
                    // tap isn't cleared early by the first tap's timer.
                    removeCallbacks(hideFocus);
                    postDelayed(hideFocus, 1000);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly sideways flings count; velocityX > 0, a finger moving right, is
                // passed as backward.
                if (autoFocus != null && Math.abs(velocityX) > Math.abs(velocityY)) {
                    autoFocus.onSlide(e2, velocityX > 0);
                }
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (autoFocus != null) {
                    // The change in finger span since the last event: spreading from 300 to 320 px
                    // gives 20, and pinching in gives a negative value.
                    autoFocus.onZoom(detector.getCurrentSpan() - detector.getPreviousSpan());
                }
                return true;
            }
        });
    }

    public void setIAutoFocus(IAutoFocus autoFocus) {
        this.autoFocus = autoFocus;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Release is reported on every lift of the last finger, whatever gesture it ended.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && autoFocus != null) {
            autoFocus.onTouchRelease();
        }
        // Always consuming the event keeps the rest of each gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (focusX >= 0) {
            // The square's side is a fifth of the view width: a 1080 px wide view gives half 108
            // and a 216 px square centered on the tap.
            float half = getWidth() / 10f;
            canvas.drawRect(focusX - half, focusY - half, focusX + half, focusY + half, paint);
        }
    }
}
