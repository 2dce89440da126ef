/*
 * Robolectric tests that place each strip adapter in a horizontal RecyclerView of fixed size,
 * click its second cell and check what the listener reports and how the cells redraw. show and
 * relayout share the list field, so relayout only works after a show. The picked list gathers
 * every listener argument in call order and is compared as a whole.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.melralin.libsquare.res.ShapeRes;
import com.melralin.stylesnappic.R;

import org.aurona.lib.resource.WBColorRes;
import org.aurona.lib.resource.WBRes;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {
    /**
     * JUnit creates a new instance for each test, so each test gets its own activity and an empty
     * picked list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> picked = new ArrayList<>();
    private RecyclerView list;

    /**
     * Sets the name and an upper-cased show text and returns the same object, so an item named "b"
     * shows "B".
     */
    private static <T extends WBRes> T res(T res, String name) {
        res.setName(name);
        res.setShowText(name.toUpperCase());
        return res;
    }

    /**
     * Three plain items named a, b and c, so the clicked second cell is always item b.
     */
    private static List<WBRes> three() {
        return Arrays.asList(res(new WBRes(), "a"), res(new WBRes(), "b"), res(new WBRes(), "c"));
    }

    /**
     * Returns the child at index 1, the second cell, which every test clicks.
     */
    private View show(RecyclerView.Adapter<?> adapter) {
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        activity.setContentView(list);
        relayout();
        return list.getChildAt(1);
    }

    /**
     * Measures and lays out the list at exactly 1080 by 300 so cells exist without a real frame
     * pass; tests call it again after a click so the list lays out its cells again before they are
     * read.
     */
    private void relayout() {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
    }

    /**
     * Treats the child index as the adapter position, which holds only while the list is
     * unscrolled.
     */
    private int labelColor(int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.text_name)).getCurrentTextColor();
    }

    @Test
    public void bottomStripReportsAndRedrawsThePickedItem() {
        List<WBRes> items = three();
        BottomAdapter adapter = new BottomAdapter(activity, items);
        // The click must report position 1, the item, fromUser false and selected true, in that
        // order.
        adapter.setOnItemSelectListener((pos, res, fromUser, selected) -> picked.addAll(Arrays.asList(pos, res, fromUser, selected)));
        show(adapter).performClick();
        relayout();
        assertEquals(Arrays.asList(1, items.get(1), false, true), picked);
        assertEquals("B", ((TextView) list.getChildAt(1).findViewById(R.id.text_name)).getText().toString());
        // The picked label turns the red main colour and the unpicked first label stays grey.
        assertEquals(activity.getResources().getColor(R.color.libui_main_color_red), labelColor(1));
        assertEquals(activity.getResources().getColor(R.color.libui_barview_icon_grey), labelColor(0));
    }

    @Test
    public void cropRatioAndSceneStripsReportThePickedItem() {
        List<WBRes> ratios = three();
        CropRatioAdapter crop = new CropRatioAdapter(activity, ratios);
        // These listeners record only position and item, so after both clicks picked must read 1,
        // ratio b, 1, scene b.
        crop.setOnSelectedListener((pos, res, fromUser) -> picked.addAll(Arrays.asList(pos, res)));
        show(crop).performClick();
        relayout();
        assertEquals(activity.getResources().getColor(R.color.libui_main_color_red), labelColor(1));

        List<WBRes> scenes = three();
        SceneAdapter scene = new SceneAdapter(activity, scenes);
        scene.setOnSelectedListener((pos, res, fromUser) -> picked.addAll(Arrays.asList(pos, res)));
        // No relayout follows this click because only the listener's arguments are checked.
        show(scene).performClick();
        assertEquals(Arrays.asList(1, ratios.get(1), 1, scenes.get(1)), picked);
    }

    @Test
    public void colourSwatchesTintTheirColourAndMarkThePick() {
        // One swatch has a colour and the other only an icon file, which decides how each cell is
        // drawn.
        WBColorRes red = res(new WBColorRes(), "red");
        red.setColor(0xffff0000);
        WBColorRes none = res(new WBColorRes(), "none");
        none.setIconFileName("none.png");
        EffectAdapter adapter = new EffectAdapter(activity, Arrays.<WBRes>asList(none, red));
        adapter.setOnSelectedListener((pos, res, fromUser) -> picked.add(res));
        View cell = show(adapter);
        // The iconic swatch at position 0 shows its none image and hides the main colour image.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_main_color_none).getVisibility());
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.img_main).getVisibility());
        // The selection mark is hidden before the click and shown on the same cell afterwards.
        assertEquals(View.INVISIBLE, cell.findViewById(R.id.img_select).getVisibility());
        cell.performClick();
        relayout();
        assertSame(red, picked.get(0));
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.img_select).getVisibility());
    }

    @Test
    public void shapesReportThePickAndLockTheExcludedName() {
        // Two shapes; after the second is clicked, only the first shows its lock.
        List<ShapeRes> shapes = Arrays.asList(res(new ShapeRes(), ""), res(new ShapeRes(), "heart"));
        ShapeAdapter adapter = new ShapeAdapter(activity, shapes);
        adapter.setOnSelectedListener((pos, res, fromUser) -> picked.add(res));
        show(adapter).performClick();
        assertSame(shapes.get(1), picked.get(0));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.img_lock).getVisibility());
        assertEquals(View.INVISIBLE, list.getChildAt(1).findViewById(R.id.img_lock).getVisibility());
    }
}
