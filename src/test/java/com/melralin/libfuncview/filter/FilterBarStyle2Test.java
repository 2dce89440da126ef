/*
 * Drives the second-style filter bar on a flat magenta picture. It checks that the strip lists
 * seventeen entries with icons and names, that tapping an entry hands a bitmap of the picture's
 * size and colour to the recorder set as listener, and that cancel is counted once. The recorder's
 * ready list and cancels count are what the test polls and reads.
 */
package com.melralin.libfuncview.filter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.libfuncview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testutil.BitmapRecorder;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class FilterBarStyle2Test {

    @Test
    public void listsTheFiltersAndHandsOnTheFilteredPicture() {
        Activity activity = Wait.activity();
        Bitmap picture = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.MAGENTA);
        BitmapRecorder callback = new BitmapRecorder();
        FilterBarStyle2 bar = new FilterBarStyle2(activity, picture);
        bar.setBarViewControlListener(callback);
        Wait.show(activity, bar);

        RecyclerView list = bar.findViewById(R.id.recyclerview);
        assertEquals(17, list.getAdapter().getItemCount());
        ImageView icon = list.getChildAt(1).findViewById(R.id.img_main);
        // The second row's icon may not be set when the row is first laid out, so the test polls
        // for its drawable before reading the label or tapping the row.
        Wait.until(() -> icon.getDrawable() != null);
        assertEquals("Grace", ((TextView) list.getChildAt(1).findViewById(R.id.text_name)).getText().toString());

        list.getChildAt(1).performClick();
        Wait.until(() -> !callback.ready.isEmpty());
        assertEquals(20, callback.ready.get(0).getWidth());
        assertEquals(Color.MAGENTA, callback.ready.get(0).getPixel(3, 3));

        bar.findViewById(R.id.ly_cancel).performClick();
        assertEquals(1, callback.cancels);
    }
}
