/*
 * Tests the crop, square and splash tools on pictures opened through EditorFixture, checking the
 * size and pixels of SnapPicMain2Activity.sourceBitmap after each confirm or cancel. Each tool is
 * the first child of the editor container and opens from bottom-menu entries 1 to 3; crop needs an
 * extra tap on ly_crop. Strip entries are picked by adapter position after scrolling, because only
 * laid-out rows have view holders.
 */
package com.melralin.snappic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.libsquare.view.SquareView;
import com.melralin.snappic.widget.CropBar;
import com.melralin.snappic.widget.SplashBar;
import com.melralin.snappic.widget.SquareBar;
import com.melralin.stylesnappic.R;
import com.yalantis.ucrop.view.GestureCropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {

    private static Bitmap picture() {
        return SnapPicMain2Activity.sourceBitmap;
    }

    /** Taps an entry of a strip inside the tool. */
    private static void pick(SnapPicMain2Activity editor, View tool, int list, int index) {
        // findViewHolderForAdapterPosition returns null for a position with no bound view, so the
        // strip is scrolled and laid out before the lookup.
        RecyclerView strip = tool.findViewById(list);
        strip.scrollToPosition(index);
        Wait.layout(editor.getWindow().getDecorView());
        strip.findViewHolderForAdapterPosition(index).itemView.performClick();
        Wait.layout(editor.getWindow().getDecorView());
    }

    @Test
    public void cropToARatioAndTurn() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(300, 200, Color.RED));
        EditorFixture.menu(editor, 3);
        editor.findViewById(R.id.ly_crop).performClick();
        CropBar crop = (CropBar) EditorFixture.tool(editor);
        pick(editor, crop, R.id.recyclerview, 3);

        // The ruler a quarter of the way from the middle to its right end turns by 11.25 degrees.
        HorizontalScrollView ruler = crop.findViewById(R.id.rule_scroll);
        View rule = crop.findViewById(R.id.rule_view);
        // The ruler's content is wider than its view by 18 spacings, so 9 spacings is zero and a
        // quarter of 9 more is 2.25 marks. For example, content 1260 wide in a 540 view gives a
        // spacing of 40 and a scroll to 360 + 90 = 450.
        int spacing = (rule.getWidth() - ruler.getWidth()) / 18;
        ruler.scrollTo(spacing * 9 + spacing * 9 / 4, 0);
        assertEquals(View.VISIBLE, crop.findViewById(R.id.txt_size).getVisibility());
        assertTrue(((TextView) crop.findViewById(R.id.txt_size)).getText().toString().matches("\\d+x\\d+"));

        crop.findViewById(com.melralin.libfuncview.R.id.ly_confirm).performClick();
        // Ratio 3 on the 300×200 picture confirms to 200×200, and the centre pixel stays red.
        assertEquals(200, picture().getWidth());
        assertEquals(200, picture().getHeight());
        assertEquals(Color.RED, picture().getPixel(100, 100));

        // Reopening crop and cancelling must leave the already cropped 200-pixel-wide picture
        // unchanged.
        EditorFixture.menu(editor, 3);
        editor.findViewById(R.id.ly_crop).performClick();
        ((View) EditorFixture.tool(editor)).findViewById(com.melralin.libfuncview.R.id.ly_cancel).performClick();
        assertEquals(200, picture().getWidth());
    }

    /** Opens the crop tool and taps the ratio at the index. */
    private static CropBar crop(SnapPicMain2Activity editor, int ratio) {
        // Unlike pick, this taps the ratio without scrolling, so it relies on that row already
        // being laid out.
        EditorFixture.menu(editor, 3);
        Wait.tap(editor.findViewById(R.id.ly_crop));
        CropBar crop = (CropBar) EditorFixture.tool(editor);
        RecyclerView ratios = crop.findViewById(R.id.recyclerview);
        Wait.tap(ratios.findViewHolderForAdapterPosition(ratio).itemView);
        return crop;
    }

    @Test
    public void theRulerStandsAtZeroDegreesAfterARatioPickAndADragTurns() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(300, 200, Color.RED));
        CropBar crop = crop(editor, 0);
        GestureCropImageView image = crop.findViewById(R.id.crop_image);
        assertEquals(0, image.getCurrentAngle(), 0.01);

        // 4.5 marks of 24 dp along the ruler, after the touch slop.
        View ruler = crop.findViewById(R.id.rule_scroll);
        // The drag first uses up the touch slop, then moves 4.5 marks of 72 pixels leftward, which
        // is 24 dp at a factor of 3. At 5 degrees a mark, that gives 22.5 degrees.
        float slop = ViewConfiguration.get(editor).getScaledTouchSlop();
        Wait.drag(ruler, 540, 10, 540 - slop - 4.5f * 72, 10);
        assertEquals(22.5, image.getCurrentAngle(), 0.01);
    }

    @Test
    public void aFreeCropFrameDraggedByItsCornerIsWhatApplyCrops() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(300, 200, Color.RED));
        CropBar crop = crop(editor, 1);
        GestureCropImageView image = crop.findViewById(R.id.crop_image);
        // Dragging the frame's top-left corner to its centre halves it both ways, so the free crop
        // of 300×200 confirms to 150×100.
        RectF frame = image.getCropFrame();
        Wait.drag(image, frame.left, frame.top, frame.centerX(), frame.centerY());
        Wait.tap(crop.findViewById(com.melralin.libfuncview.R.id.ly_confirm));
        assertEquals(150, picture().getWidth());
        assertEquals(100, picture().getHeight());
    }

    @Test
    public void squareWithSizeBackgroundsShapeFrameAndAPickedPicture() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(300, 200, Color.RED));
        EditorFixture.menu(editor, 2);
        SquareBar square = (SquareBar) EditorFixture.tool(editor);
        SquareView view = square.findViewById(R.id.square_view);

        // Entry 7 opens a sub bar, and its own strip is picked at 5. After cancel, the main looper
        // is idled for a second before the sub bar must be gone.
        pick(editor, square, R.id.recyclerview, 7);
        ViewGroup sub = square.findViewById(R.id.ly_sub_bar);
        pick(editor, sub.getChildAt(0), R.id.recyclerview, 5);
        sub.getChildAt(0).findViewById(com.melralin.libfuncview.R.id.ly_cancel).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, sub.getChildCount());
        // Entry 6 with its first option, then the size button, confirms 300×200 into 300×300. The
        // corner must be transparent, (150,5) above the picture must have the expected fill, and
        // the centre must stay red.
        pick(editor, square, R.id.recyclerview, 6);
        pick(editor, sub, R.id.recyclerview, 0);
        sub.findViewById(com.melralin.libfuncview.R.id.ly_confirm).performClick();
        square.findViewById(R.id.ly_size).performClick();
        square.findViewById(com.melralin.libfuncview.R.id.ly_confirm).performClick();
        assertEquals(300, picture().getWidth());
        assertEquals(300, picture().getHeight());
        assertEquals(0, Color.alpha(picture().getPixel(2, 2)));
        assertEquals(0xFF4CAF50, picture().getPixel(150, 5));
        assertEquals(Color.RED, picture().getPixel(150, 150));

        // A blurred background made from the picture.
        EditorFixture.menu(editor, 2);
        square = (SquareBar) EditorFixture.tool(editor);
        pick(editor, square, R.id.recyclerview, 3);
        sub = square.findViewById(R.id.ly_sub_bar);
        SeekBar strength = sub.findViewById(R.id.seekbar_strength);
        // Setting progress alone does not apply the blur, so the stop-tracking callback is called
        // by hand; the background is then expected to be 256 pixels wide.
        strength.setProgress(80);
        shadowOf(strength).getOnSeekBarChangeListener().onStopTrackingTouch(strength);
        Bitmap blurred = Wait.field(square.findViewById(R.id.square_view), "backgroundBitmap");
        assertEquals(256, blurred.getWidth());
        sub.findViewById(com.melralin.libfuncview.R.id.ly_confirm).performClick();

        // The frame goes around the picture; the picked picture becomes the background.
        pick(editor, square, R.id.recyclerview, 2);
        SquareView framed = square.findViewById(R.id.square_view);
        // The framed bitmap may not be ready at once, so the private filteredBitmap field is
        // polled before its corner is read.
        Wait.until(() -> Wait.field(framed, "filteredBitmap") != null);
        Bitmap withFrame = Wait.field(framed, "filteredBitmap");
        assertEquals(0xFF8D6E63, withFrame.getPixel(1, 1));

        // Choose image starts an activity with request code 49 and a function extra of 2.
        // Returning result code 2 with a 50×50 blue picture makes it the background.
        square.findViewById(R.id.ly_choose_image).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(49, choose.requestCode);
        assertEquals(2, choose.intent.getIntExtra("function", 0));
        shadowOf(editor).receiveResult(choose.intent, 2,
                new Intent().putExtra("SelectPicturePath", EditorFixture.picture(50, 50, Color.BLUE)));
        assertEquals(Color.BLUE, ((Bitmap) Wait.field(framed, "backgroundBitmap")).getPixel(10, 10));
        // After the menu entry is reopened, the square view is a new instance, not the one found
        // at the start.
        assertTrue(view != framed);
    }

    @Test
    public void splashTurnsGreyAndPaintingBringsTheColourBack() throws Exception {
        SnapPicMain2Activity editor = EditorFixture.open(EditorFixture.picture(200, 200, Color.RED));
        EditorFixture.menu(editor, 1);
        SplashBar splash = (SplashBar) EditorFixture.tool(editor);
        // One press at the canvas centre restores the colour there. After confirm, the centre is
        // red and the untouched corner is grey, with equal red, green and blue.
        View canvas = ((ViewGroup) splash.findViewById(R.id.ly_splash_container)).getChildAt(0);
        Wait.touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        splash.findViewById(com.melralin.libfuncview.R.id.ly_confirm).performClick();
        assertEquals(Color.RED, picture().getPixel(100, 100));
        int corner = picture().getPixel(2, 2);
        assertEquals(Color.red(corner), Color.green(corner));
        assertEquals(Color.green(corner), Color.blue(corner));
    }
}
