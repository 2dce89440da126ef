/*
 * Draws two vertical and two horizontal translucent white lines that split the view into a three
 * by three grid, measured from the view's size at each draw.
 */
package meltavik.best.libfacestickercamera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rule-of-thirds lines over the preview.
 */
public class CameraGridView extends View {

    private final Paint paint = new Paint();

    public CameraGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0x99FFFFFF);
        paint.setStrokeWidth(2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        for (int i = 1; i < 3; i++) {
            // For a 900 px wide view, i = 1 and 2 put the vertical lines at 300 and 600.
            canvas.drawLine(w * i / 3f, 0, w * i / 3f, h, paint);
            canvas.drawLine(0, h * i / 3f, w, h * i / 3f, paint);
        }
    }
}
