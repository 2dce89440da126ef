/*
 * Covers the settings screens for downloaded material. The background manager is checked for how
 * it builds groups from colours, gradients, assets and folders in its online directory. The
 * settings activity is checked for its three tabs, reordering and deleting groups, and the effect
 * overlay, and the effect settings screen for deleting a downloaded group. Each test first writes
 * files where the managers look, then builds a fresh manager or activity so the new files are
 * read.
 */
package com.melralin.libfuncview.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.background.BgManager;
import com.melralin.libfuncview.effect.onlinestore.resource.OnlineResourceManager;
import com.melralin.libfuncview.res.GroupRes;
import com.melralin.libfuncview.setting.view.SettingEffectListView;
import com.mirino.libstickercollage.stickervertical.StickerFixture;
import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;
import com.mirino.libstickercollage.stickervertical.sticker.StickerStorage;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUnlocker;

import org.aurona.lib.resource.WBImageRes;
import org.aurona.lib.util.PreferencesUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * Robolectric's application context, used by the fixtures, the managers and the preference
     * reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The row index is a child index of the list, not an adapter position, so callers lay the list
     * out first and read rows near its top.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.text_name)).getText().toString();
    }

    /**
     * Treats the pager's child at the index as that page, and the page's first child as its list.
     */
    private static RecyclerView page(ViewPager pager, int index) {
        return (RecyclerView) ((ViewGroup) pager.getChildAt(index)).getChildAt(0);
    }

    /** A downloaded background group, laid out as the store leaves it. */
    private File downloadedBackground() throws Exception {
        // The group sits two folders deep, as dots/dots. Its info.json gives the name, label and
        // scale type, and it has images and icons folders; the three PNGs written below are a
        // group icon and one image with its matching icon.
        File group = new File(new BgManager(context).getOnlineDir(), "dots/dots");
        new File(group, "images").mkdirs();
        new File(group, "icons").mkdirs();
        Files.write(new File(group, "info.json").toPath(), "{\"name\":\"dots\",\"showText\":\"Dots\",\"scaleType\":2}".getBytes());
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (String path : new String[]{"icon.data", "images/a.data", "icons/a.data"}) {
            try (OutputStream out = new FileOutputStream(new File(group, path))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        return group;
    }

    @Test
    public void backgroundsComeFromColoursGradientsAssetsAndDownloads() throws Exception {
        // The expected string lists each group's label followed by its item count. For example,
        // "Dots1" is the downloaded group with the single image the fixture wrote, and it comes
        // first.
        downloadedBackground();
        BgManager manager = new BgManager(context);
        StringBuilder names = new StringBuilder();
        for (GroupRes group : manager.getGroups()) {
            names.append(group.getShowText()).append(group.getItems().size()).append(' ');
        }
        assertEquals("Dots1 ColorBg60 GradientBg22 Paper2 ", names.toString());
        // The fourth group, Paper, must report FitType.TITLE for its asset images.
        WBImageRes paper = (WBImageRes) manager.getGroups().get(3).getItems().get(0);
        assertEquals(WBImageRes.FitType.TITLE, paper.getScaleType());
    }

    @Test
    public void downloadedImagesPairWithTheirIconsByNameAndABrokenInfoSkipsItsGroup() throws Exception {
        File group = downloadedBackground();
        // Six more pairs, bg1..bg6 and ic1..ic6, bring Dots to seven items. The check below strips
        // the prefixes, so each image must pair with the icon of the same number, and a.data with
        // a.data.
        for (int i = 1; i <= 6; i++) {
            Files.write(new File(group, "images/bg" + i + ".data").toPath(), new byte[1]);
            Files.write(new File(group, "icons/ic" + i + ".data").toPath(), new byte[1]);
        }
        // A second group whose info.json stops mid-object. The manager must skip it without
        // failing, which leaves Dots at index 0.
        File broken = new File(new BgManager(context).getOnlineDir(), "cut/cut");
        broken.mkdirs();
        Files.write(new File(broken, "info.json").toPath(), "{\"name\":".getBytes());
        GroupRes dots = new BgManager(context).getGroups().get(0);
        assertEquals(7, dots.getItems().size());
        for (Object item : dots.getItems()) {
            WBImageRes res = (WBImageRes) item;
            assertEquals(new File(res.getImageFileName()).getName().replace("bg", ""), new File(res.getIconFileName()).getName().replace("ic", ""));
        }
    }

    @Test
    public void tabsReorderDeleteAndTheEffectOverlay() throws Exception {
        File downloaded = downloadedBackground();
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        RecyclerView tabs = screen.findViewById(R.id.recyclerview_vp);
        ViewPager pager = screen.findViewById(R.id.view_pager);
        Wait.layout(screen.getWindow().getDecorView());
        // The three tabs match pager pages 0, 1 and 2: backgrounds, stickers and effects.
        assertEquals(3, tabs.getAdapter().getItemCount());
        RecyclerView backgrounds = page(pager, 0);
        Wait.layout(backgrounds);
        assertEquals("Dots", name(backgrounds, 0));
        // The downloaded Dots row shows a delete button, while the built-in colour group in row 1
        // hides both the button and its label.
        assertEquals(View.VISIBLE, backgrounds.getChildAt(0).findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.INVISIBLE, backgrounds.getChildAt(1).findViewById(R.id.btn_delete).getVisibility());
        assertEquals(View.INVISIBLE, backgrounds.getChildAt(1).findViewById(R.id.delete_label).getVisibility());

        // Dragging the colour group above Dots saves the new order.
        ItemTouchHelper.Callback drag = Wait.field(backgrounds.getItemDecorationAt(0), "mCallback");
        // The callback is read from the item decoration the drag helper installs. Calling onMove
        // directly moves row 1 onto row 0 without simulated touches, and the order is stored under
        // the BgManagerOrder preferences, keyed by group name.
        drag.onMove(backgrounds, backgrounds.getChildViewHolder(backgrounds.getChildAt(1)), backgrounds.getChildViewHolder(backgrounds.getChildAt(0)));
        assertEquals("0", PreferencesUtil.get(context, "BgManagerOrder", "color_group"));
        assertEquals("1", PreferencesUtil.get(context, "BgManagerOrder", "dots"));

        Wait.layout(backgrounds);
        // After the move, Dots is in row 1. Deleting it removes its images folder but keeps the
        // group directory, and the list drops from four groups to three.
        backgrounds.getChildAt(1).findViewById(R.id.btn_delete).performClick();
        assertFalse(new File(downloaded, "images").exists());
        assertTrue(downloaded.isDirectory());
        assertEquals(3, backgrounds.getAdapter().getItemCount());

        // The third tab moves the pager to page 2. The first effect row opens an overlay kept in
        // screen.effectListView, and its back button must close it and set that field to null.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        RecyclerView effects = page(pager, 2);
        Wait.layout(effects);
        effects.getChildAt(0).performClick();
        SettingEffectListView overlay = screen.effectListView;
        Wait.layout(overlay);
        assertEquals(2, ((RecyclerView) overlay.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        overlay.findViewById(R.id.btn_back).performClick();
        assertNull(screen.effectListView);

        screen.findViewById(R.id.btn_done).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aStickerGroupDeletedOnItsTabLeavesMyStickersAndLocksAgain() throws Exception {
        // Deleting the downloaded group from row 0 of the sticker tab must empty the stored
        // stickers and leave the group locked again.
        StickerGroup stars = StickerFixture.load(context, "catalogue.json").getAllGroups().get(0);
        StickerFixture.download(context, stars);
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Wait.layout(screen.getWindow().getDecorView());
        RecyclerView stickers = page(screen.findViewById(R.id.view_pager), 1);
        stickers.getChildAt(0).findViewById(R.id.btn_delete).performClick();
        assertTrue(StickerStorage.getInstance().getStickers(context).isEmpty());
        assertFalse(new StickerUnlocker(context).isUnlocked(stars));
    }

    @Test
    public void theEffectSettingsListAndDeleteDownloadedGroups() throws Exception {
        // Writes one effect group with an icon and one image. The list is still expected to show
        // two rows, one of which is not written here.
        File glitter = new File(OnlineResourceManager.getMaterialDir(context, "effect"), "glitter");
        glitter.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (String name : new String[]{"icon.png", "star.png"}) {
            try (OutputStream out = new FileOutputStream(new File(glitter, name))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        SettingEffectActivity screen = Robolectric.buildActivity(SettingEffectActivity.class).setup().get();
        RecyclerView list = (RecyclerView) ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.ly_act_setting_root)).getChildAt(0)).getChildAt(0);
        Wait.layout(list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row order is not assumed, so the glitter row is found by its label.
        int row = name(list, 0).equals("glitter") ? 0 : 1;
        list.getChildAt(row).findViewById(R.id.btn_delete).performClick();
        assertFalse(new File(glitter, "star.png").exists());
        assertEquals(1, list.getAdapter().getItemCount());
        screen.findViewById(R.id.btn_back).performClick();
        assertTrue(screen.isFinishing());
    }
}
