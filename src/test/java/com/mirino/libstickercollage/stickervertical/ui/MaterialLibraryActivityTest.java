/*
 * Drives the sticker library and its detail screen under Robolectric. The first test chains them
 * in order: the detail intent that the library starts is replayed into a new detail activity, and
 * that activity's download result is then fed back to the library, so each step needs the one
 * before it. Each test loads a catalogue fixture before it opens the library.
 */
package com.mirino.libstickercollage.stickervertical.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.StickerFixture;
import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUnlocker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class MaterialLibraryActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Runs the full create-start-resume cycle. The for_result extra is copied onto the detail
     * intent, as the first test checks.
     */
    private static MaterialLibraryActivity open(boolean forResult) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MaterialLibraryActivity.class).putExtra("for_result", forResult);
        return Robolectric.buildActivity(MaterialLibraryActivity.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pickAGroupDownloadItAndReturnTheResult() throws Exception {
        StickerFixture.load(context, "catalogue.json");
        MaterialLibraryActivity library = open(true);
        RecyclerView list = library.findViewById(R.id.fm_rv);
        // getChildAt sees only rows that have been laid out, so the list must lay out first.
        Wait.layout(list);
        // The six items mix headers and groups: child 1 shows a group_name and child 2 a sticker
        // group.
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals("Love", text(list.getChildAt(1), R.id.group_name));
        assertEquals("Hearts", text(list.getChildAt(2), R.id.sticker_g_name));
        assertEquals(library.getString(R.string.material_free), text(list.getChildAt(2), R.id.item_tv_hint));

        // The row must start the detail screen for a result, or the request below is null.
        list.getChildAt(2).performClick();
        ShadowActivity.IntentForResult request = shadowOf(library).getNextStartedActivityForResult();
        Intent detailIntent = request.intent;
        assertEquals(StickerMaterialDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        assertTrue(detailIntent.getBooleanExtra("for_result", false));
        assertEquals("Hearts", ((StickerGroup) detailIntent.getSerializableExtra("sticker")).getName());

        StickerMaterialDetailActivity detail = Robolectric.buildActivity(StickerMaterialDetailActivity.class, detailIntent).setup().get();
        assertEquals("Hearts", ((TextView) detail.findViewById(R.id.detail_name)).getText().toString());
        detail.findViewById(R.id.detail_download).performClick();
        // The download finishes later, so this polls until the detail screen finishes itself.
        Wait.until(detail::isFinishing);
        assertEquals(MaterialLibraryActivity.RESULT_DOWNLOADED, shadowOf(detail).getResultCode());
        // The files unpack to storageRoot + package name + /sticker/Hearts_material/.
        File unpacked = new File(StickerUnlocker.storageRoot + context.getPackageName() + "/sticker/Hearts_material/");
        assertTrue(new File(unpacked, "s1.png").isFile() && new File(unpacked, "s2.png").isFile());

        // With for_result set, the library passes RESULT_DOWNLOADED on and finishes.
        shadowOf(library).receiveResult(detailIntent, MaterialLibraryActivity.RESULT_DOWNLOADED, null);
        assertTrue(library.isFinishing());
        assertEquals(MaterialLibraryActivity.RESULT_DOWNLOADED, shadowOf(library).getResultCode());

        MaterialLibraryActivity again = open(false);
        RecyclerView relisted = again.findViewById(R.id.fm_rv);
        Wait.layout(relisted);
        // The downloaded group's hint has changed from free to apply.
        assertEquals(again.getString(R.string.material_apply), text(relisted.getChildAt(2), R.id.item_tv_hint));
        // Back with no change gives RESULT_CANCELED. After a failed load it gives
        // RESULT_LIST_CHANGED instead, as the next test shows.
        again.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(again).getResultCode());
    }

    @Test
    public void aFailedCatalogueShowsTheFailureAndBackSaysTheListChanged() throws Exception {
        // A catalogue that the fixture can't find makes the load fail.
        StickerFixture.load(context, "missing.json");
        MaterialLibraryActivity library = open(true);
        assertEquals(View.VISIBLE, library.findViewById(R.id.material_load_failed).getVisibility());
        library.onBackPressed();
        assertEquals(MaterialLibraryActivity.RESULT_LIST_CHANGED, shadowOf(library).getResultCode());
    }
}
