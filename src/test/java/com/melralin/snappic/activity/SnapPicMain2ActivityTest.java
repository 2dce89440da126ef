/*
 * Exercises the main editor screen under Robolectric: opening it with a picture, the menu entries
 * that open and close each tool bar, undo and redo, the press-to-compare view, saving, and
 * leaving. EditorFixture opens the screen and reaches its menu and current tool. menu(editor, i)
 * is used as a tap on entry i, and tool(editor) returns the open bar, which is null once the bar
 * has closed. The picture being edited is the static SnapPicMain2Activity.sourceBitmap, so tests
 * read it directly, and one test clears it before opening.
 */
package com.melralin.snappic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.melralin.libfuncview.adjust.AdjustBar;
import com.melralin.libfuncview.bodyshaper.BodyShaperBar;
import com.melralin.libfuncview.effect.EffectBar;
import com.melralin.libfuncview.filter.FilterBarStyle2;
import com.melralin.libfuncview.masicview.MasicBarView;
import com.melralin.libfuncview.slimbody.SlimBodyBar;
import com.melralin.libfuncview.stretchlegs.StretchLegsBar;
import com.melralin.snappic.widget.EditorBar;
import com.melralin.snappic.widget.SceneBar;
import com.melralin.snappic.widget.SplashBar;
import com.melralin.snappic.widget.SquareBar;
import com.melralin.stylesnappic.R;
import com.mirino.libstickercollage.stickervertical.VerStickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import photo.util.cache.disk.BitmapDiskCache;
import photo.kirakria.sparkle.glittereffect.camera.activity.HomeActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.ShareActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.SingleActivity;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class SnapPicMain2ActivityTest {

    @Test
    public void opensTheStepsBackAndForthComparesSavesAndLeaves() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(300, 200, Color.RED));
        // The 300-wide picture is kept at full width as the source.
        assertEquals(300, SnapPicMain2Activity.sourceBitmap.getWidth());
        // Opening leaves exactly one file in the bitmap disk cache.
        assertEquals(1, new File(BitmapDiskCache.getCacheDirPath()).list().length);
        // Undo is not marked selected while there is only one step.
        assertFalse(editor.findViewById(R.id.img_undo).isSelected());

        // The curve tool's result becomes the second step.
        EditorFixture.menu(editor, 5);
        ((AdjustBar) EditorFixture.tool(editor)).findViewById(com.melralin.libfuncview.R.id.ly_confirm).performClick();
        // The bar closes only after work that outlasts the click, hence the wait.
        Wait.until(() -> EditorFixture.tool(editor) == null);
        assertTrue(editor.findViewById(R.id.img_undo).isSelected());
        // Undo clears its own mark and marks redo; redo then clears its mark in turn, so each mark
        // shows whether that direction has steps left.
        editor.findViewById(R.id.view_undo).performClick();
        assertFalse(editor.findViewById(R.id.img_undo).isSelected());
        assertTrue(editor.findViewById(R.id.img_redo).isSelected());
        editor.findViewById(R.id.view_redo).performClick();
        assertFalse(editor.findViewById(R.id.img_redo).isSelected());

        View compare = editor.findViewById(R.id.ly_img_ori);
        // While the compare area is pressed, the original picture is shown with a drawable;
        // releasing it hides the picture again.
        Wait.touch(compare, MotionEvent.ACTION_DOWN, 1, 1);
        ImageView original = editor.findViewById(R.id.img_ori);
        assertEquals(View.VISIBLE, original.getVisibility());
        assertTrue(original.getDrawable() != null);
        Wait.touch(compare, MotionEvent.ACTION_UP, 1, 1);
        assertEquals(View.INVISIBLE, original.getVisibility());

        // Done saves a PNG to DCIM and opens the share screen with it.
        editor.findViewById(R.id.ly_done).performClick();
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getStringExtra("keyShareBmpPath").endsWith(".png"));
        // The confirmed curve step left the picture red, so the saved file still reads red at (5,
        // 5).
        assertEquals(Color.RED, BitmapFactory.decodeFile(share.getStringExtra("keyShareBmpPath")).getPixel(5, 5));

        // Back closes an open tool first, then leaves.
        EditorFixture.menu(editor, 4);
        // Entry 4 is the filter bar; the first back only closes it and keeps the screen.
        editor.findViewById(R.id.ly_back).performClick();
        assertNull(EditorFixture.tool(editor));
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.ly_back).performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void withoutAPictureItSaysSoAndCloses() {
        // Opened with no picture, the editor shows the "data wrong" toast, finishes, and leaves
        // sourceBitmap null.
        SnapPicMain2Activity editor = EditorFixture.open(null);
        assertEquals("data wrong", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        Wait.until(() -> true);
        assertNull(SnapPicMain2Activity.sourceBitmap);
    }

    @Test
    public void aPictureThatDoesNotDecodeOpensNoCrop() throws Exception {
        File bad = File.createTempFile("bad", ".png");
        // Cleared so that a source picture left by an earlier test cannot hide the decode failure.
        SnapPicMain2Activity.sourceBitmap = null;
        // A SingleActivity is assigned to a SnapPicMain2Activity variable, so it must be a
        // subclass. The extra points at an empty temp file, which cannot decode.
        SnapPicMain2Activity editor = Robolectric.buildActivity(SingleActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                SingleActivity.class).putExtra("SelectPicturePath", Uri.fromFile(bad))).setup().get();
        // The screen shows a toast instead of a picture; the wait holds until that toast exists.
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        Wait.layout(editor.getWindow().getDecorView());
        EditorFixture.menu(editor, 3);
        Wait.tap(editor.findViewById(R.id.ly_crop));
        // With no picture, tapping crop leaves the editor bar as the open tool.
        assertEquals(EditorBar.class, EditorFixture.tool(editor).getClass());
    }

    @Test
    public void eachMenuEntryOpensItsToolAndASecondTapClosesIt() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(120, 160, Color.BLUE));
        // Index i is menu entry i. null marks entries this loop skips, among them 9, which opens
        // the tag bar checked below.
        Class<?>[] tools = {null, SplashBar.class, SquareBar.class, EditorBar.class, FilterBarStyle2.class, AdjustBar.class,
                VerStickerView.class, null, MasicBarView.class, null, EffectBar.class, SlimBodyBar.class,
                BodyShaperBar.class, StretchLegsBar.class, null, SceneBar.class};
        for (int i = 0; i < tools.length; i++) {
            if (tools[i] != null) {
                EditorFixture.menu(editor, i);
                assertEquals(tools[i], EditorFixture.tool(editor).getClass());
                // Tapping the same entry again closes its bar.
                EditorFixture.menu(editor, i);
                assertNull(EditorFixture.tool(editor));
            }
        }
        // "snap" opens the tag bar, "text" the text box.
        EditorFixture.menu(editor, 9);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.vw_tool).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.edit_tag_text).getVisibility());
    }

    @Test
    public void aFingerReachesTheOpenToolsControlsAndTheMenuOnceTheToolCloses() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(300, 200, Color.RED));
        EditorFixture.menu(editor, 5);
        // Wait.tap sends touches instead of calling performClick, so this reaches the bar's
        // controls and, once the bar has closed, the menu through real touch handling.
        Wait.tap(((View) EditorFixture.tool(editor)).findViewById(com.melralin.libfuncview.R.id.ly_confirm));
        Wait.until(() -> EditorFixture.tool(editor) == null);
        assertTrue(editor.findViewById(R.id.img_undo).isSelected());

        Wait.tap(EditorFixture.menuEntry(editor, 2));
        Wait.tap(((SquareBar) EditorFixture.tool(editor)).findViewById(com.melralin.libfuncview.R.id.ly_confirm));
        // After the square tool, the 300×200 picture comes back 300 tall, so its height is raised
        // to the longer side.
        assertEquals(300, SnapPicMain2Activity.sourceBitmap.getHeight());
    }
}
