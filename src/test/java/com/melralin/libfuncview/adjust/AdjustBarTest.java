/*
 * Robolectric tests of AdjustBar, which edits per-channel tone curves on a picture. open attaches
 * the shared BitmapRecorder as the bar's listener and shows the bar; the tests then drive channel
 * tabs, curve touches, presets, confirm and cancel, and read the filter's private point arrays
 * through Wait.field.
 */
package com.melralin.libfuncview.adjust;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.melralin.libfuncview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.BitmapRecorder;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class AdjustBarTest {
    /**
     * Collects confirmed bitmaps and counts cancels; the counts add up across every action within
     * one test.
     */
    private final BitmapRecorder callback = new BitmapRecorder();

    private AdjustBar open(Activity activity, Bitmap picture) {
        AdjustBar bar = new AdjustBar(activity, picture);
        bar.setBarViewControlListener(callback);
        return Wait.show(activity, bar);
    }

    @Test
    public void dragPresetConfirmAndCancel() {
        Activity activity = Wait.activity();
        Bitmap picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // A single solid colour lets the confirmed pixel be compared exactly.
        picture.eraseColor(Color.rgb(10, 200, 30));
        AdjustBar bar = open(activity, picture);

        // Picking the red channel marks its tab and unmarks the RGB tab.
        bar.findViewById(R.id.ly_cRed).performClick();
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ly_cRed_select).getVisibility());
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.ly_cRgb_select).getVisibility());

        // A touch in the middle of the square adds a red control point; dragging moves it up.
        AdjustCurveTouchView curve = bar.curveView;
        // The curve view is square, so the layout width serves for both axes.
        int size = curve.getLayoutParams().width;
        Wait.touch(curve, MotionEvent.ACTION_DOWN, size / 2f, size / 2f);
        Wait.touch(curve, MotionEvent.ACTION_MOVE, size / 2f, size / 4f);
        Wait.touch(curve, MotionEvent.ACTION_UP, size / 2f, size / 4f);
        PointF[] red = Wait.field(bar.toneCurveFilter, "redControlPoints");
        assertEquals(3, red.length);
        // The point keeps x 0.5, and a drag to a quarter of the height gives y 1 − 0.25 = 0.75, so
        // curve y runs bottom to top.
        assertEquals(0.5f, red[1].x, 0.01f);
        assertEquals(0.75f, red[1].y, 0.01f);
        // The third point is the fixed end at x 1, so the new point sits between the two ends.
        assertEquals(1f, red[2].x, 0f);

        View toggle = bar.findViewById(R.id.ly_visablecm);
        // The toggle hides the curve and leaves itself unselected.
        toggle.performClick();
        assertEquals(View.INVISIBLE, curve.getVisibility());
        assertFalse(toggle.isSelected());

        // The "Bright" preset sets its RGB curve and resets red to a line.
        RecyclerView presets = bar.findViewById(R.id.recyclerview);
        // The preset list has to be laid out before its children can be clicked.
        Wait.layout(bar);
        presets.getChildAt(1).performClick();
        PointF[] rgb = Wait.field(bar.toneCurveFilter, "rgbCompositeControlPoints");
        // The second preset is expected to set the middle RGB point's y to 0.62, leave red with
        // only its two end points, switch back to the RGB tab and record index 1.
        assertEquals(0.62f, rgb[1].y, 0.001f);
        assertEquals(2, ((PointF[]) Wait.field(bar.toneCurveFilter, "redControlPoints")).length);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.ly_cRgb_select).getVisibility());
        assertEquals(1, bar.selectedIndex);

        bar.findViewById(R.id.ly_confirm).performClick();
        // Confirm delivers its bitmap asynchronously, so the test waits for it; the expected pixel
        // is the picture's original colour.
        Wait.until(() -> !callback.ready.isEmpty());
        assertEquals(Color.rgb(10, 200, 30), callback.ready.get(0).getPixel(5, 5));

        // The cancel button and the back key each count one cancel, giving 2.
        bar.findViewById(R.id.ly_cancel).performClick();
        bar.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, callback.cancels);
    }

    @Test
    public void aRecycledPictureLeavesTheBarEmpty() {
        Bitmap picture = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // A recycled picture must leave the bar with no children, while back is still consumed and
        // still reports one cancel.
        picture.recycle();
        AdjustBar bar = open(Wait.activity(), picture);
        assertEquals(0, bar.getChildCount());
        assertTrue(bar.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, callback.cancels);
    }
}
