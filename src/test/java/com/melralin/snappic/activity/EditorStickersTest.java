/*
 * Exercises the editor's text, tag and sticker tools on a 200×200 red picture opened through
 * EditorFixture. Done bakes the overlays into SnapPicMain2Activity.sourceBitmap and clears the
 * overlay layer. The tests count files in the bitmap disk cache as saved steps: opening leaves
 * one, and each Done that bakes something adds one more.
 */
package com.melralin.snappic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.melralin.snappic.snap.BestDragSnapView;
import com.melralin.snappic.snap.BestSnapMainLayout;
import com.melralin.stylesnappic.R;
import com.mirino.libstickercollage.stickervertical.StickerFixture;
import com.mirino.libstickercollage.stickervertical.VerStickerView;
import com.mirino.libstickercollage.stickervertical.sticker.StickerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import photo.util.cache.disk.BitmapDiskCache;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class EditorStickersTest {

    /**
     * Counts the files in the disk cache directory, which the assertions treat as the number of
     * saved editing steps.
     */
    private static int steps() {
        return new File(BitmapDiskCache.getCacheDirPath()).list().length;
    }

    @Test
    public void textAndTagsGoOnThePictureAndDoneBakesThem() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(200, 200, Color.RED));

        // Menu entry 7 opens the text box: child 0 is the input and child 1 the button that places
        // the text as a sticker.
        EditorFixture.menu(editor, 7);
        ViewGroup textBox = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.instaTextView3)).getChildAt(0);
        assertEquals(View.VISIBLE, textBox.getVisibility());
        ((EditText) textBox.getChildAt(0)).setText("Hi");
        textBox.getChildAt(1).performClick();
        assertEquals(1, editor.stickerTextView.getStickerCount());
        // Baking the text drops the sticker count back to zero and adds the second cache file.
        editor.findViewById(R.id.ej_done).performClick();
        assertEquals(2, steps());
        assertEquals(0, editor.stickerTextView.getStickerCount());

        // A tag in the second style, dragged down, then tapped twice to edit it again.
        EditorFixture.menu(editor, 9);
        EditText tagText = editor.findViewById(R.id.edit_tag_text);
        tagText.setText("party");
        // Entry 9 opens the tag tool. Child 1 of the tag bar picks the second style, whose
        // background colour the finished tag must carry.
        ViewGroup tagBar = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.vw_tool)).getChildAt(0);
        tagBar.getChildAt(1).performClick();
        tagBar.findViewById(R.id.tag_done).performClick();
        BestDragSnapView tags = editor.findViewById(R.id.drag_snap_view);
        assertEquals(1, tags.getChildCount());
        Wait.layout(editor.getWindow().getDecorView());
        BestSnapMainLayout tag = (BestSnapMainLayout) tags.getChildAt(0);
        assertEquals("party", tag.textView.getText().toString());
        assertEquals(0xCCE91E63, tag.backgroundColor);
        // A drag from (5,5) to (5,25) must raise topMargin by exactly 20, so the move is applied
        // one to one.
        int before = tag.topMargin;
        Wait.touch(tag, MotionEvent.ACTION_DOWN, 5, 5);
        Wait.touch(tag, MotionEvent.ACTION_MOVE, 5, 25);
        Wait.touch(tag, MotionEvent.ACTION_UP, 5, 25);
        assertEquals(before + 20, tag.topMargin);
        // Only a press is sent here; the checks show it is enough to reopen the tag's text field
        // holding "party".
        Wait.touch(tag, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, tagText.getVisibility());
        assertEquals("party", tagText.getText().toString());

        editor.findViewById(R.id.ej_done).performClick();
        assertEquals(3, steps());
        // Maps the tag's vertical centre from layer pixels to picture rows by the ratio of picture
        // height to layer height. For example, a centre at 300 in a 600-high layer gives row 100
        // of 200. That row must have changed, while row 2 stays red.
        int row = (tag.getTop() + tag.getHeight() / 2) * SnapPicMain2Activity.sourceBitmap.getHeight() / tags.getHeight();
        assertNotEquals(Color.RED, SnapPicMain2Activity.sourceBitmap.getPixel(100, row));
        assertEquals(Color.RED, SnapPicMain2Activity.sourceBitmap.getPixel(100, 2));
    }

    @Test
    public void aFingerTypesIntoTheTextBoxAndItsOkPlacesTheText() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(200, 200, Color.RED));
        EditorFixture.menu(editor, 7);
        ViewGroup textBox = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.instaTextView3)).getChildAt(0);
        ((EditText) textBox.getChildAt(0)).setText("Hi");
        // Goes through Wait.tap instead of performClick for both the input and its OK button; one
        // sticker must still be placed.
        Wait.tap(textBox.getChildAt(0));
        Wait.tap(textBox.getChildAt(1));
        assertEquals(1, editor.stickerTextView.getStickerCount());
    }

    @Test
    public void afterATagsDoneAddStartsANewTagAndTheFirstIsBaked() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(200, 200, Color.RED));
        EditorFixture.menu(editor, 9);
        EditText tagText = editor.findViewById(R.id.edit_tag_text);
        tagText.setText("party");
        ViewGroup tagBar = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.vw_tool)).getChildAt(0);
        Wait.tap(tagBar.getChildAt(1));
        Wait.tap(tagBar.findViewById(R.id.tag_done));
        // Add after a finished tag must open an empty input with the expected background colour,
        // while the first tag stays the only child of the tag layer. Done then bakes it as one
        // step.
        Wait.tap(editor.findViewById(R.id.ej_add));
        assertEquals(View.VISIBLE, tagText.getVisibility());
        assertEquals("", tagText.getText().toString());
        assertEquals(0x88000000, ((ColorDrawable) tagText.getBackground()).getColor());
        assertEquals(1, ((ViewGroup) editor.findViewById(R.id.drag_snap_view)).getChildCount());

        Wait.tap(editor.findViewById(R.id.ej_done));
        assertEquals(2, steps());
    }

    @Test
    public void aChosenStickerGoesOnThePictureAndTheLibraryRefreshesTheList() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(200, 200, Color.RED));
        StickerManager manager = StickerFixture.load(editor, "catalogue.json");
        // One catalogue group is downloaded before the tool opens, so the group strip must reach
        // one entry; tapping grid row 1 then places a sticker.
        StickerFixture.download(editor, manager.getAllGroups().get(0));

        EditorFixture.menu(editor, 6);
        VerStickerView bar = (VerStickerView) EditorFixture.tool(editor);
        RecyclerView groups = bar.findViewById(com.mirino.libstickercollage.R.id.sticker_group_list);
        RecyclerView stickers = bar.findViewById(com.mirino.libstickercollage.R.id.sticker_grid);
        Wait.until(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 1);
        Wait.layout(editor.getWindow().getDecorView());
        stickers.getChildAt(1).performClick();
        assertEquals(1, editor.stickerTextView.getStickerCount());

        // A download in the library comes back as "list changed".
        bar.findViewById(com.mirino.libstickercollage.R.id.sticker_store).performClick();
        // The store opens for a result. A second group is downloaded meanwhile, and result code
        // 1638 is handed back, after which the group strip must grow to two entries.
        ShadowActivity.IntentForResult store = shadowOf(editor).getNextStartedActivityForResult();
        StickerFixture.download(editor, manager.getAllGroups().get(2));
        shadowOf(editor).receiveResult(store.intent, 1638, null);
        Wait.until(() -> groups.getAdapter().getItemCount() == 2);

        // Baking the sticker adds the second cache file and empties the sticker layer.
        editor.findViewById(R.id.ej_done).performClick();
        assertEquals(2, steps());
        assertEquals(0, editor.stickerTextView.getStickerCount());
    }
}
