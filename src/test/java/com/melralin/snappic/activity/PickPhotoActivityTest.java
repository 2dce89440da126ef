/*
 * Drives the single-photo picker under Robolectric over a media store of three pictures in two
 * folders, and checks what each way out of the screen produces. Each test registers the store with
 * PickerFixture.mediaStore() before opening the picker, because the picker reads it while it
 * starts. open() passes the function extra: with 1 the picker starts the editor screen, and with 2
 * it hands a result back to its caller. Clicks go straight to views and list positions, and the
 * shadow activity reports which intents were started and which results were set.
 */
package com.melralin.snappic.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.melralin.stylesnappic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.time.Duration;

import photo.kirakria.sparkle.glittereffect.camera.activity.SinglePhotoSelectActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.HomeActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.SingleActivity;

@RunWith(RobolectricTestRunner.class)
public class PickPhotoActivityTest {

    /**
     * Builds, starts and resumes the picker with the given function extra, and returns it only
     * once its grid exists and is laid out, so positions can be clicked at once.
     */
    private static SinglePhotoSelectActivity open(int function) {
        return PickerFixture.open(SinglePhotoSelectActivity.class, new Intent(RuntimeEnvironment.getApplication(), SinglePhotoSelectActivity.class).putExtra("function", function));
    }

    @Test
    public void foldersGridAndPickingOpensTheEditor() throws Exception {
        File dir = PickerFixture.mediaStore();
        SinglePhotoSelectActivity picker = open(1);
        GridView grid = PickerFixture.grid(picker);
        assertEquals(3, grid.getNumColumns());
        // Three pictures give four cells: position 0 is the camera tile that the capture test
        // clicks, and the pictures follow it.
        assertEquals(4, grid.getAdapter().getCount());

        picker.findViewById(R.id.selectDoc_container).performClick();
        assertEquals(View.VISIBLE, PickerFixture.folders(picker).getVisibility());
        // There are three entries for the two folders; the test takes entry 2 to be Screens, and
        // the title check below confirms it.
        assertEquals(3, PickerFixture.folders(picker).getAdapter().getCount());
        PickerFixture.folders(picker).performItemClick(null, 2, 2);
        // Moves the main looper clock on by one second, so that delayed main-thread work from the
        // folder choice runs before the title, the grid and the list are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Screens", ((TextView) picker.findViewById(R.id.txt_folder_title)).getText().toString());
        // Screens holds only b.png, yet the grid counts 2, so the leading tile stays in front
        // inside a folder too.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(View.INVISIBLE, PickerFixture.folders(picker).getVisibility());

        grid.performItemClick(null, 1, 1);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), editor.getComponent().getClassName());
        // Position 1 in the Screens view is b.png, and it is handed on as a file Uri under
        // SelectPicturePath.
        assertEquals(Uri.fromFile(new File(dir, "Screens/b.png")), editor.getParcelableExtra("SelectPicturePath"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void pickingForTheSquareToolReturnsResultTwo() throws Exception {
        PickerFixture.mediaStore();
        SinglePhotoSelectActivity picker = open(2);
        PickerFixture.grid(picker).performItemClick(null, 1, 1);
        // With function 2 no editor is started; instead the picker sets result code 2 and puts the
        // chosen Uri in its result intent.
        assertEquals(2, shadowOf(picker).getResultCode());
        assertTrue(shadowOf(picker).getResultIntent().getParcelableExtra("SelectPicturePath") != null);
    }

    @Test
    public void cameraTileAndSystemPickerGoOnAsAPick() throws Exception {
        File dir = PickerFixture.mediaStore();
        SinglePhotoSelectActivity picker = open(2);
        PickerFixture.grid(picker).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(2, capture.requestCode);
        // A camera that wrote no picture: the picker says so and stays.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        // The empty result intent carries no picture, and no capture file has been written yet, so
        // the picker does not finish.
        assertFalse(picker.isFinishing());
        // Writes the capture where the picker looks for it, .tmpb/capture.jpg under external
        // storage. The same empty result intent now succeeds, so the picture is read from that
        // file and not from the returned intent.
        PickerFixture.png(new File(Environment.getExternalStorageDirectory(), ".tmpb"), "capture.jpg", 10, 10, 0xFF000000);
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        Uri captured = shadowOf(picker).getResultIntent().getParcelableExtra("SelectPicturePath");
        assertTrue(captured.getPath().endsWith(".tmpb/capture.jpg"));

        // A second picker checks the system gallery route on its own.
        SinglePhotoSelectActivity again = open(2);
        again.findViewById(R.id.ly_system_picker).performClick();
        ShadowActivity.IntentForResult system = shadowOf(again).getNextStartedActivityForResult();
        // The system picker uses request code 1, while the camera in this function used 2.
        assertEquals(1, system.requestCode);
        Uri picked = Uri.fromFile(new File(dir, "Camera/a.png"));
        shadowOf(again).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The Uri in the gallery's data comes back unchanged as the result.
        assertEquals(picked, shadowOf(again).getResultIntent().getParcelableExtra("SelectPicturePath"));
    }

    @Test
    public void backGoesToTheSharedScreenAndCloseFinishes() throws Exception {
        PickerFixture.mediaStore();
        SinglePhotoSelectActivity picker = open(1);
        picker.findViewById(R.id.back_container).performClick();
        Intent shared = shadowOf(picker).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), shared.getComponent().getClassName());
        // Back opens HomeActivity with shared set to true, then finishes the picker.
        assertTrue(shared.getBooleanExtra("shared", false));
        assertTrue(picker.isFinishing());

        SinglePhotoSelectActivity key = open(1);
        // The hardware back key leads to the same shared-screen intent as the back button.
        key.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(key).getNextStartedActivity().getBooleanExtra("shared", false));

        SinglePhotoSelectActivity close = open(1);
        // Close is only checked to finish the picker; no started activity is asserted for it.
        close.findViewById(R.id.ly_close).performClick();
        assertTrue(close.isFinishing());
    }
}
