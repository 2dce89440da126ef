/*
 * Checks the downloaded-groups tab of the material library. After the fixture catalogue is loaded
 * and Hearts and Stars are downloaded, the tab lists them in download order. A move through the
 * drag callback saves the swapped order to StickerStorage. Deleting a row through its confirm
 * dialog removes that group from storage, from the list and from disk, while the other group's
 * files stay.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.StickerFixture;
import com.mirino.libstickercollage.stickervertical.sticker.StickerInfo;
import com.mirino.libstickercollage.stickervertical.sticker.StickerManager;
import com.mirino.libstickercollage.stickervertical.sticker.StickerStorage;
import com.mirino.libstickercollage.stickervertical.ui.MaterialLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class StickerSettingFragmentTest {
    /**
     * One application context used for loading, for downloading and for reading StickerStorage.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the name text of the visible row at the given child index, so the list must be laid
     * out first.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.material_name)).getText().toString();
    }

    @Test
    public void listsReordersAndDeletesTheDownloadedGroups() throws Exception {
        StickerManager manager = StickerFixture.load(context, "catalogue.json");
        StickerFixture.download(context, manager.getAllGroups().get(0));
        StickerFixture.download(context, manager.getAllGroups().get(2));

        MaterialLibraryActivity library = Robolectric.buildActivity(MaterialLibraryActivity.class).setup().get();
        library.findViewById(R.id.tab_mine).performClick();
        RecyclerView list = library.findViewById(R.id.rv_data);
        // The list fills only after the tab opens, so the count is awaited first; layout then
        // creates the child rows that are read.
        Wait.until(() -> list.getAdapter().getItemCount() == 2);
        Wait.layout(list);
        assertEquals("Hearts", name(list, 0));
        assertEquals("Stars", name(list, 1));

        // Dragging the first row below the second saves the new order.
        StickerSettingFragment fragment = (StickerSettingFragment) library.getSupportFragmentManager().findFragmentById(R.id.material_container);
        // Calls the callback's onMove directly with the two row holders instead of a drag gesture,
        // moving row 0 below row 1.
        new DragCallback(fragment, (StickerSettingFragment.StickerAdapter) list.getAdapter())
                .onMove(list, list.getChildViewHolder(list.getChildAt(0)), list.getChildViewHolder(list.getChildAt(1)));
        // Storage shows the new order only after a wait, with Stars first.
        Wait.until(() -> StickerStorage.getInstance().getStickers(context).get(0).getName().equals("Stars"));

        // Laid out again so the rows show the new order; child 0, now Stars, is the row deleted.
        Wait.layout(list);
        list.getChildAt(0).findViewById(R.id.setting_item_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(R.id.ok).performClick();
        // OK closes the dialog at once, while the removal from storage is awaited next.
        assertFalse(dialog.isShowing());
        Wait.until(() -> StickerStorage.getInstance().getStickers(context).size() == 1);
        List<StickerInfo> left = StickerStorage.getInstance().getStickers(context);
        assertEquals("Hearts", left.get(0).getName());
        assertEquals(1, list.getAdapter().getItemCount());
        // The deleted group's Stars_material folder, which sat beside Hearts' folder, is gone.
        assertFalse(new File(new File(left.get(0).getDir()).getParentFile(), "Stars_material").exists());
        assertEquals(View.GONE, library.findViewById(R.id.empty_view).getVisibility());
        // Hearts still has its s1.png, so the delete touched only Stars' files.
        assertTrue(new File(left.get(0).getDir(), "s1.png").isFile());
    }
}
