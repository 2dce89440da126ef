// Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: the members the crop
// tool calls, cropping and rotating for real with Matrix and Canvas.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Thirds lines over the crop frame. With free crop on, a finger on a corner or an edge of the
 * picture's crop frame moves that corner or edge.
 */
public class OverlayView extends View {
    private final Paint line = new Paint();
    private boolean freestyleCropEnabled;
    private GestureCropImageView cropImageView;
    private RectF frame;
    private boolean left;
    private boolean top;
    private boolean right;
    private boolean bottom;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(0x80FFFFFF);
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
        invalidate();
    }

    /** The picture whose crop frame a free crop resizes. */
    public void setCropImageView(GestureCropImageView view) {
        cropImageView = view;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!freestyleCropEnabled || cropImageView == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        float reach = 24 * getResources().getDisplayMetrics().density;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            frame = cropImageView.getCropFrame();
            boolean alongX = x > frame.left - reach && x < frame.right + reach;
            boolean alongY = y > frame.top - reach && y < frame.bottom + reach;
            left = alongY && Math.abs(x - frame.left) < reach;
            right = alongY && Math.abs(x - frame.right) < reach;
            top = alongX && Math.abs(y - frame.top) < reach;
            bottom = alongX && Math.abs(y - frame.bottom) < reach;
            return left || right || top || bottom;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            if (left) {
                frame.left = Math.min(x, frame.right - 2 * reach);
            }
            if (right) {
                frame.right = Math.max(x, frame.left + 2 * reach);
            }
            if (top) {
                frame.top = Math.min(y, frame.bottom - 2 * reach);
            }
            if (bottom) {
                frame.bottom = Math.max(y, frame.top + 2 * reach);
            }
            cropImageView.setCropFrame(frame);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(getWidth() * i / 3f, 0, getWidth() * i / 3f, getHeight(), line);
            canvas.drawLine(0, getHeight() * i / 3f, getWidth(), getHeight() * i / 3f, line);
        }
    }
}
