/*
 * Checks the mosaic bar end to end. It offers three modes and marks only the tapped one as
 * selected. A drag over the fitted picture pixelates what it covers, confirm hands the result to
 * onMasicConfirm, and cancel is reported separately. Both callbacks append to one events list, so
 * positions in it follow the order the callbacks fired.
 */
package com.melralin.libfuncview.masicview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.melralin.libfuncview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class MasicBarViewTest {

    @Test
    public void strokesPixelateWhatTheyCoverInThePickedMode() {
        Activity activity = Wait.activity();
        // Stripes one pixel wide: a mosaic block averages them into one colour.
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        // Even columns are black and odd columns white, so an untouched pixel at x=100 stays black
        // and one at x=101 stays white; the row-10 checks below rely on this.
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                picture.setPixel(x, y, x % 2 == 0 ? Color.BLACK : Color.WHITE);
            }
        }
        List<Object> events = new ArrayList<>();
        MasicBarView bar = new MasicBarView(activity, picture);
        bar.setOnMasicBarViewClickListener(new MasicBarView.OnMasicBarViewClickListener() {
            @Override
            public void onMasicConfirm(Bitmap bitmap) {
                events.add(bitmap);
            }

            @Override
            public void onMasicCancel() {
                events.add("cancel");
            }
        });
        Wait.show(activity, bar);
        RecyclerView modes = bar.findViewById(R.id.recyclerview);
        assertEquals(3, modes.getAdapter().getItemCount());
        modes.getChildAt(1).performClick();
        // The selection marker is read from the rows after another layout pass, which is why the
        // layout comes before the visibility checks.
        Wait.layout(bar);
        assertEquals(View.VISIBLE, modes.getChildAt(1).findViewById(R.id.ly_select).getVisibility());
        assertEquals(View.GONE, modes.getChildAt(0).findViewById(R.id.ly_select).getVisibility());

        // A stroke across the middle of the picture, which is fitted into the view.
        SgImageView image = bar.findViewById(R.id.img_mosaic);
        SgImageView.ImageBounds bounds = image.getImageBounds();
        // Touches are in view coordinates inside the fitted image bounds. The stroke runs from 20%
        // to 80% of the shown width at the vertical middle, which on a 200-pixel picture is row
        // 100 and spans columns 40 to 160, including column 100.
        float midY = (bounds.getStartPoint()[1] + bounds.getEndPoint()[1]) / 2;
        float width = bounds.getEndPoint()[0] - bounds.getStartPoint()[0];
        Wait.touch(image, MotionEvent.ACTION_DOWN, bounds.getStartPoint()[0] + width * 0.2f, midY);
        Wait.touch(image, MotionEvent.ACTION_MOVE, bounds.getStartPoint()[0] + width * 0.8f, midY);
        Wait.touch(image, MotionEvent.ACTION_UP, bounds.getStartPoint()[0] + width * 0.8f, midY);

        bar.findViewById(R.id.ly_confirm).performClick();
        Bitmap result = (Bitmap) events.get(0);
        int stroked = result.getPixel(100, 100);
        assertNotEquals(Color.BLACK, stroked);
        assertNotEquals(Color.WHITE, stroked);
        // Inside the stroke, the neighbouring black and white columns must share one blended
        // colour. Row 10 lies far above the stroke and keeps its stripes.
        assertEquals(result.getPixel(100, 100), result.getPixel(101, 100));
        assertEquals(Color.BLACK, result.getPixel(100, 10));
        assertEquals(Color.WHITE, result.getPixel(101, 10));

        bar.findViewById(R.id.ly_cancel).performClick();
        assertEquals("cancel", events.get(1));
    }
}
