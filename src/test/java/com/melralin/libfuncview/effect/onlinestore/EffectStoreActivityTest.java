/*
 * Robolectric test that follows a downloaded effect from the store into the effect bar, then
 * deletes it and downloads it again. It writes a zip and a store list into the fixture server's
 * folder, passes the list's address through a system property and starts the resource manager. It
 * then waits until the manager lists three entries before opening the store. Steps must run in
 * order, because each screen reads what the one before saved.
 */
package com.melralin.libfuncview.effect.onlinestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.EffectBar;
import com.melralin.libfuncview.effect.onlinestore.resource.OnlineResourceManager;
import com.melralin.libfuncview.setting.SettingEffectActivity;
import com.mirino.libstickercollage.stickervertical.StickerFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class EffectStoreActivityTest {

    @Test
    public void aDownloadedMaterialAppearsInTheEffectBar() throws Exception {
        Activity activity = Wait.activity();
        Context context = activity.getApplicationContext();
        StickerFixture.server();
        File dir = StickerFixture.dir;
        File png = new File(dir, "img.png");
        // The zip holds icon.png and star.png, both copies of the fixture image.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(dir, "sparkle.zip")))) {
            for (String name : new String[]{"icon.png", "star.png"}) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(Files.readAllBytes(png.toPath()));
            }
        }
        String img = StickerFixture.server().url("img.png");
        // The store list has one entry whose icon and banner point at the image and whose data_zip
        // points at the zip.
        Files.write(new File(dir, "store.json").toPath(), ("{\"data\":[{\"name\":\"sparkle\",\"icon\":\"" + img
                + "\",\"banner\":\"" + img + "\",\"data_zip\":\"" + StickerFixture.server().url("sparkle.zip") + "\"}]}").getBytes("UTF-8"));
        // The property is set before init.
        System.setProperty("material.store.url", StickerFixture.server().url("store.json"));
        OnlineResourceManager.getInstance().init(context);
        // Loading is asynchronous, so the test waits for three entries; the sparkle entry is the
        // third row.
        Wait.until(() -> OnlineResourceManager.getInstance().getStoreList("").size() == 3);

        EffectStoreActivity store = Robolectric.buildActivity(EffectStoreActivity.class).setup().get();
        RecyclerView list = store.findViewById(R.id.recyclerview);
        Wait.layout(list);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("sparkle", ((TextView) list.getChildAt(2).findViewById(R.id.showtext)).getText().toString());
        // Clicking the row downloads and unpacks the entry; a RESULT_OK result signals that the
        // download is finished, and the zip's files appear under effect/sparkle in the material
        // folder.
        list.getChildAt(2).performClick();
        File unpacked = new File(OnlineResourceManager.getMaterialDir(context, "effect"), "sparkle");
        Wait.until(() -> shadowOf(store).getResultCode() == Activity.RESULT_OK);
        assertTrue(new File(unpacked, "star.png").isFile());

        RecyclerView groups = bar(activity);
        // A new bar now lists three rows, with the download in the second.
        assertEquals(3, groups.getAdapter().getItemCount());
        assertEquals("sparkle", ((TextView) groups.getChildAt(1).findViewById(R.id.textname_group)).getText().toString());

        // Deleted on the settings screen, it leaves the bar and the store offers it again.
        SettingEffectActivity settings = Robolectric.buildActivity(SettingEffectActivity.class).setup().get();
        // The downloaded list is the first child of the root's first child.
        RecyclerView downloaded = (RecyclerView) ((ViewGroup) ((ViewGroup) settings.findViewById(R.id.ly_act_setting_root)).getChildAt(0)).getChildAt(0);
        Wait.layout(downloaded);
        // The row order is not fixed, so the sparkle row is found by name at 0 or 1.
        int row = ((TextView) downloaded.getChildAt(0).findViewById(R.id.text_name)).getText().toString().equals("sparkle") ? 0 : 1;
        Wait.tap(downloaded.getChildAt(row).findViewById(R.id.btn_delete));
        assertEquals(1, downloaded.getAdapter().getItemCount());
        // Deleting leaves one downloaded row, and a new bar drops back to two rows.
        assertEquals(2, bar(activity).getAdapter().getItemCount());
        EffectStoreActivity again = Robolectric.buildActivity(EffectStoreActivity.class).setup().get();
        RecyclerView offers = again.findViewById(R.id.recyclerview);
        Wait.layout(offers);
        // The store shows the download mark again, and a second download unpacks star.png again.
        assertEquals(View.VISIBLE, offers.getChildAt(2).findViewById(R.id.ly_download).getVisibility());
        offers.getChildAt(2).performClick();
        Wait.until(() -> shadowOf(again).getResultCode() == Activity.RESULT_OK);
        assertTrue(new File(unpacked, "star.png").isFile());
    }

    /**
     * Each call builds a new EffectBar on a 4 by 4 bitmap, so the rows reflect the materials saved
     * at that moment.
     */
    private static RecyclerView bar(Activity activity) {
        EffectBar bar = Wait.show(activity, new EffectBar(activity, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        return bar.findViewById(R.id.recyclerview);
    }
}
