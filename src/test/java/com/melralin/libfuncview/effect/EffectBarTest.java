/*
 * Robolectric tests of the effect bar. One test sorts effect resources with EffectOrderComparator;
 * the other opens a group, picks an effect, adjusts strength and rotation, confirms, picks the
 * same effect again to clear it, cancels, and checks the activities started for settings and for
 * the store. Cell texts are read after Wait.layout, because clicks change the list.
 */
package com.melralin.libfuncview.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.EffectStoreActivity;
import com.melralin.libfuncview.effect.res.EffectRes;
import com.melralin.libfuncview.setting.SettingEffectActivity;

import org.aurona.lib.filter.gpu.blend.GPUImageScreenBlendFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.resource.WBRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import testutil.BitmapRecorder;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class EffectBarTest {

    /**
     * Joins the row's two name fields into one string for comparison.
     */
    static String label(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.textname)).getText().toString()
                + ((TextView) list.getChildAt(row).findViewById(R.id.textname_group)).getText();
    }

    @Test
    public void anAddItemSortsLastWhereverItStands() {
        List<WBRes> items = new ArrayList<>();
        // Each item's order is its index, so "b_add" starts at order 1.
        for (String name : new String[]{"a", "b_add", "c", "d"}) {
            EffectRes res = new EffectRes();
            res.setName(name);
            res.setOrder(items.size());
            items.add(res);
        }
        // The add item moves to the end and "d" becomes third.
        Collections.sort(items, new EffectOrderComparator(null));
        assertEquals("b_add", items.get(3).getName());
        assertEquals("d", items.get(2).getName());
    }

    @Test
    public void pickAdjustConfirmAndCancel() {
        Activity activity = Wait.activity();
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.CYAN);
        BitmapRecorder callback = new BitmapRecorder();
        EffectBar bar = new EffectBar(activity, picture);
        bar.setBarViewControlListener(callback);
        Wait.show(activity, bar);
        RecyclerView groups = bar.findViewById(R.id.recyclerview);
        // At first the bar lists two rows and the first is "light".
        assertEquals(2, groups.getAdapter().getItemCount());
        assertEquals("light", label(groups, 0));

        groups.getChildAt(0).performClick();
        Wait.layout(bar);
        // Opening the first group shows four rows, the third being "haze".
        assertEquals(4, groups.getAdapter().getItemCount());
        assertEquals("haze", label(groups, 2));
        groups.getChildAt(2).performClick();
        GPUImageFilter filter = bar.gpuImageView.getFilter();
        assertTrue(filter instanceof GPUImageScreenBlendFilter);
        // Picking haze installs a screen blend filter at full mix.
        assertEquals(1f, (float) Wait.field(filter, "mix"), 0f);

        bar.findViewById(R.id.ly_effect_adjust).performClick();
        ((SeekBar) bar.findViewById(R.id.seekbar_strength)).setProgress(40);
        // Strength 40 gives mix 0.4.
        assertEquals(0.4f, (float) Wait.field(bar.gpuImageView.getFilter(), "mix"), 1e-6);
        ((SeekBar) bar.findViewById(R.id.seekbar_rotation)).setProgress(90);
        Bitmap overlay = Wait.field(bar.gpuImageView.getFilter(), "overlay");
        // Rotation 90 gives an overlay 240 high and the label "90°".
        assertEquals(240, overlay.getHeight());
        assertEquals("90°", ((TextView) bar.findViewById(R.id.text_rotation)).getText().toString());

        bar.findViewById(R.id.ly_confirm).performClick();
        // Confirm is asynchronous; the result must keep the picture's cyan.
        Wait.until(() -> !callback.ready.isEmpty());
        assertEquals(Color.CYAN, callback.ready.get(0).getPixel(2, 2));

        // Picking the same effect again goes back to the plain picture.
        Wait.layout(bar);
        groups.getChildAt(2).performClick();
        // A second pick of the same effect clears it, and the adjust button then opens no strength
        // bar.
        assertNull(bar.currentEffect);
        bar.findViewById(R.id.ly_effect_adjust).performClick();
        assertNull(bar.findViewById(R.id.seekbar_strength));
        bar.findViewById(R.id.ly_cancel).performClick();
        // Cancel counts once.
        assertEquals(1, callback.cancels);

        bar.findViewById(R.id.ly_effect_setting).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SettingEffectActivity.class.getName(), settings.intent.getComponent().getClassName());
        // Settings start for a result under the bar's request code.
        assertEquals(EffectBar.REQUEST_CODE, settings.requestCode);
        Wait.layout(bar);
        // The fourth row is the add row and opens the store.
        assertEquals("+", ((TextView) groups.getChildAt(3).findViewById(R.id.textname_add)).getText().toString());
        groups.getChildAt(3).performClick();
        ShadowActivity.IntentForResult store = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(store);
        assertEquals(EffectStoreActivity.class.getName(), store.intent.getComponent().getClassName());
    }
}
