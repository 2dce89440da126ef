package com.melralin.snappic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ruler of values 0 to 18 inside a horizontal scroll view; the value under the middle of the
 * scroll view is the one chosen. 9 is the middle of the ruler.
 */
public class RuleView extends View {

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    private static final int MAX = 18;
    private final Paint paint = new Paint();
    private final int spacing;
    private OnValueChangeListener listener;
    /** The value to put in the middle once the ruler is laid out, or -1. */
    private float pendingValue = -1;

    public RuleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (24 * context.getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFFFFFF);
        paint.setStrokeWidth(2);
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    /** The width left free on each side, so that both ends can reach the middle. */
    private int margin() {
        return ((View) getParent()).getWidth() / 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The scroll view hands on its own width as the size of the unspecified width.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec) + MAX * spacing, MeasureSpec.getSize(heightMeasureSpec));
    }

    /** Scrolls the ruler so that the value sits in the middle, once the ruler has its size. */
    public void setDefaultScaleValue(float value) {
        pendingValue = value;
        if (getWidth() > 0) {
            ((View) getParent()).scrollTo(Math.round(value * spacing), 0);
            pendingValue = -1;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (pendingValue >= 0) {
            setDefaultScaleValue(pendingValue);
        }
    }

    /** The scroll view moved: reports the value now in the middle. */
    public void setScrollerChanged(int l, int t, int oldl, int oldt) {
        if (listener != null) {
            listener.onValueChange(Math.max(0, Math.min(MAX, (float) l / spacing)));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i <= MAX; i++) {
            float x = margin() + i * spacing;
            canvas.drawLine(x, getHeight() * (i % 9 == 0 ? 0.2f : 0.5f), x, getHeight(), paint);
        }
    }
}
