/*
 * Checks the vertical sticker bar against the fixture catalogue. Before any download it shows its
 * empty view. After Hearts and Stars are downloaded, a bar opened on Stars lists both groups,
 * marks the group it was opened on, and shows that group's two stickers. It hands a tapped
 * sticker's bitmap to its listener, switches groups on tap, and opens the material library for a
 * result.
 */
package com.mirino.libstickercollage.stickervertical;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.sticker.StickerManager;
import com.mirino.libstickercollage.stickervertical.ui.MaterialLibraryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class VerStickerViewTest {

    @Test
    public void showsTheDownloadedStickersAndHandsOnTheChosenOne() throws Exception {
        Activity activity = Wait.activity();
        StickerManager manager = StickerFixture.load(activity, "catalogue.json");
        // Built before anything is downloaded into this load's fresh storage, the bar ends up
        // showing its empty view.
        VerStickerView empty = Wait.show(activity, new VerStickerView(activity, true));
        Wait.until(() -> empty.findViewById(R.id.sticker_empty).getVisibility() == View.VISIBLE);

        StickerFixture.download(activity, manager.getAllGroups().get(0));
        StickerFixture.download(activity, manager.getAllGroups().get(2));
        // Opened on Stars, which is index 2 in the catalogue.
        VerStickerView bar = Wait.show(activity, new VerStickerView(activity, manager.getAllGroups().get(2)));
        List<Bitmap> chosen = new ArrayList<>();
        bar.setOnStickerNewChooseListener(chosen::add);
        RecyclerView groups = bar.findViewById(R.id.sticker_group_list);
        RecyclerView stickers = bar.findViewById(R.id.sticker_grid);
        // Only downloaded groups are listed, so the list holds two, not the catalogue's three.
        Wait.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        Wait.layout(bar);
        // Stars sits second, in download order, and is marked as the current group.
        assertTrue(groups.getChildAt(1).isSelected());
        assertEquals(2, stickers.getAdapter().getItemCount());

        stickers.getChildAt(0).performClick();
        // The first sticker is s1.png, which the fixture painted red.
        assertEquals(Color.RED, chosen.get(0).getPixel(1, 1));

        groups.getChildAt(0).performClick();
        Wait.layout(bar);
        assertTrue(groups.getChildAt(0).isSelected());

        bar.findViewById(R.id.sticker_store).performClick();
        Intent store = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MaterialLibraryActivity.class.getName(), store.getComponent().getClassName());
        assertTrue(store.getBooleanExtra("for_result", false));
    }
}
