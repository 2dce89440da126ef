/*
 * Robolectric tests of the body tools, each built on a solid-colour picture. The body shaper test
 * moves a bulge filter's strength and centre, compares the result with the original, applies and
 * resets, and checks which bitmap confirm shapes; another test checks how the picture view is
 * sized. A third test runs the slim and stretch bars and checks the size of each result. A shared
 * BitmapRecorder collects every result and cancel in order.
 */
package com.melralin.libfuncview.bodyshaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.slimbody.SlimBodyBar;
import com.melralin.libfuncview.stretchlegs.StretchLegsBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.BitmapRecorder;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class BodyToolsTest {
    private final BitmapRecorder callback = new BitmapRecorder();

    /**
     * Solid colour, so any pixel of a result can be checked against it.
     */
    private static Bitmap picture(int w, int h, int color) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void bodyShaperSetsTheBulgeAppliesResetsComparesAndConfirms() {
        Activity activity = Wait.activity();
        Bitmap picture = picture(60, 40, Color.RED);
        BodyShaperBar bar = new BodyShaperBar(activity, picture);
        bar.setBarViewControlListener(callback);
        Wait.show(activity, bar);
        // Before any input the filter has scale 0.16 and radius 0.1.
        assertEquals(0.16f, (float) Wait.field(bar.bodyFilter, "scale"), 1e-6);
        assertEquals(0.1f, (float) Wait.field(bar.bodyFilter, "radius"), 1e-6);
        ((SeekBar) bar.findViewById(R.id.seekbar_strength)).setProgress(25);
        // Progress 25 gives scale −0.2 and the label "25%".
        assertEquals(-0.2f, (float) Wait.field(bar.bodyFilter, "scale"), 1e-6);
        assertEquals("25%", ((TextView) bar.findViewById(R.id.text_strength)).getText().toString());

        // A touch at a quarter across and three quarters down moves the centre there.
        View touchView = ((ViewGroup) bar.findViewById(R.id.ly_img_container)).getChildAt(2);
        Wait.touch(touchView, MotionEvent.ACTION_DOWN, touchView.getWidth() / 4f, touchView.getHeight() * 3 / 4f);
        PointF center = Wait.field(bar.bodyFilter, "center");
        // The touch position is stored as a fraction of the view: a quarter across and three
        // quarters down gives 0.25, 0.75.
        assertEquals(0.25f, center.x, 0.01f);
        assertEquals(0.75f, center.y, 0.01f);

        View compare = bar.findViewById(R.id.ly_compare);
        // Holding compare shows the source image and releasing hides it again.
        Wait.touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.img_src).getVisibility());
        Wait.touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.GONE, bar.findViewById(R.id.img_src).getVisibility());

        // Apply bakes the preview in; confirm shapes that, not the picture the bar opened with.
        bar.findViewById(R.id.ly_apply).performClick();
        // After apply the reset control is selected and the radius bar reads 0.
        assertTrue(bar.resetView.isSelected());
        assertEquals(0, ((SeekBar) bar.findViewById(R.id.seekbar_radius)).getProgress());
        // The opening picture is turned blue after apply, so a red result shows that confirm used
        // the applied bitmap.
        picture.eraseColor(Color.BLUE);
        bar.findViewById(R.id.ly_confirm).performClick();
        Wait.until(() -> callback.ready.size() == 1);
        assertEquals(Color.RED, callback.ready.get(0).getPixel(1, 1));

        bar.findViewById(R.id.ly_reset).performClick();
        // Reset clears the selection, puts the radius back to 60 and makes confirm use the opening
        // picture again, now blue.
        assertFalse(bar.resetView.isSelected());
        assertEquals(60, ((SeekBar) bar.findViewById(R.id.seekbar_radius)).getProgress());
        bar.findViewById(R.id.ly_confirm).performClick();
        Wait.until(() -> callback.ready.size() == 2);
        assertEquals(Color.BLUE, callback.ready.get(1).getPixel(1, 1));

        bar.findViewById(R.id.ly_cancel).performClick();
        // The cancel button and the back key each count once.
        bar.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(2, callback.cancels);
    }

    @Test
    public void aPortraitPictureNearlySquareFitsTheScreenWidth() {
        Activity activity = Wait.activity();
        BodyShaperBar bar = new BodyShaperBar(activity, picture(1000, 1010, Color.RED));
        Wait.show(activity, bar);
        // 1080 px less 20 dp across; the height follows the picture's ratio.
        View touchView = ((ViewGroup) bar.findViewById(R.id.ly_img_container)).getChildAt(2);
        // With 1080 − 1020 = 60 px for 20 dp, the test density is 3; the height is 1020 × 1010 /
        // 1000 = 1030.2, which gives 1030.
        assertEquals(1020, touchView.getLayoutParams().width);
        assertEquals(1030, touchView.getLayoutParams().height);
    }

    @Test
    public void slimmingNarrowsTheMiddleAndStretchingLengthensTheLowerHalf() {
        Activity activity = Wait.activity();
        Bitmap picture = picture(90, 100, Color.GREEN);
        // A black corner pixel at the bottom left checks that the lower edge is kept in place.
        picture.setPixel(0, 99, Color.BLACK);
        SlimBodyBar slim = new SlimBodyBar(activity, picture);
        slim.setBarViewControlListener(callback);
        Wait.show(activity, slim);
        ((SeekBar) slim.findViewById(R.id.seekbar_strength)).setProgress(100);
        slim.findViewById(R.id.ly_confirm).performClick();
        // The result is read with no wait, so slim delivers it before performClick returns; full
        // strength takes the width from 90 to 81 and keeps the height of 100.
        assertEquals(81, callback.ready.get(0).getWidth());
        assertEquals(100, callback.ready.get(0).getHeight());
        assertEquals(Color.BLACK, callback.ready.get(0).getPixel(0, 99));

        StretchLegsBar stretch = new StretchLegsBar(activity, picture);
        stretch.setBarViewControlListener(callback);
        Wait.show(activity, stretch);
        stretch.findViewById(R.id.ly_confirm).performClick();
        assertEquals(90, callback.ready.get(1).getWidth());
        // At default strength the upper 50 rows stay and the lower half grows to 58, with the
        // width unchanged.
        assertEquals(50 + 58, callback.ready.get(1).getHeight());
        ((SeekBar) stretch.findViewById(R.id.seekbar_strength)).setProgress(0);
        stretch.findViewById(R.id.ly_confirm).performClick();
        // Strength 0 leaves the height at 100.
        assertEquals(100, callback.ready.get(2).getHeight());

        stretch.findViewById(R.id.ly_cancel).performClick();
        slim.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both bars share the callback, so the stretch cancel and the slim back key make 2.
        assertEquals(2, callback.cancels);
    }
}
