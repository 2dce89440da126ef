// Stand-in for uCrop (com.yalantis.ucrop), which no registry here serves: the members the crop
// tool calls, cropping and rotating for real with Matrix and Canvas.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thirds lines over the crop frame.
 */
public class OverlayView extends View {
    private final Paint line = new Paint();
    private boolean freestyleCropEnabled;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        line.setColor(0x80FFFFFF);
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCropEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 1; i < 3; i++) {
            canvas.drawLine(getWidth() * i / 3f, 0, getWidth() * i / 3f, getHeight(), line);
            canvas.drawLine(0, getHeight() * i / 3f, getWidth(), getHeight() * i / 3f, line);
        }
    }
}
