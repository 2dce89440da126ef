/*
 * Checks the scene bar's callbacks, which are recorded in order into events. It covers picking a
 * scene, confirming it, and the cancel button that hands back a filter, both for a bar opened with
 * no applied scene (index -1) and for one opened on scene 2.
 */
package com.melralin.snappic.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.melralin.stylesnappic.R;

import org.aurona.instafilter.res.FilterRes;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.resource.WBRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class SceneBarTest {
    /**
     * JUnit makes a new instance for each test method, so the list starts empty in each test; the
     * test itself clears it between the two bars.
     */
    private final List<Object> events = new ArrayList<>();

    /**
     * Shows a scene bar built with the given applied index. Its listener records applies and picks
     * as strings, and filter callbacks as the resource object itself.
     */
    private SceneBar open(Activity activity, int index) {
        SceneBar bar = new SceneBar(activity, index);
        bar.setOnSceneBarClickListener(new SceneBar.OnSceneBarClickListener() {
            @Override
            public void onSceneApply(int position) {
                events.add("apply " + position);
            }

            @Override
            public void onFilterApply(WBRes res) {
                events.add(res);
            }

            @Override
            public void onItemSelected(int position, WBRes res, boolean isCrop) {
                events.add("pick " + position + " " + res.getName());
            }
        });
        return Wait.show(activity, bar);
    }

    @Test
    public void pickApplyAndRestore() {
        Activity activity = Wait.activity();
        SceneBar bar = open(activity, -1);
        RecyclerView list = bar.findViewById(R.id.recyclerview);
        list.getChildAt(3).performClick();
        bar.findViewById(R.id.ly_confirm).performClick();
        bar.findViewById(R.id.ly_cancel).performClick();
        assertEquals("pick 3 Monroe", events.get(0));
        assertEquals("apply 3", events.get(1));
        // With no applied scene, cancel hands back a resource of the no-filter type, not the
        // picked scene.
        assertEquals(GPUFilterType.NOFILTER, ((FilterRes) events.get(2)).getFilterType());

        // Opened on an applied scene, the restore button goes back to that scene.
        events.clear();
        SceneBar applied = open(activity, 2);
        applied.findViewById(R.id.ly_cancel).performClick();
        // Cancel passes back the very object at index 2 in resList, not an equal copy.
        assertSame(applied.resList.get(2), events.get(0));
    }
}
