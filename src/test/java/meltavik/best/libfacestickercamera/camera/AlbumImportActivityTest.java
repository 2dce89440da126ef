/*
 * Tests the album picker opened from the camera: a grid photo, the camera tile, the system picker,
 * and then back. The picked image reaches the preview through the static
 * CapturedImageHolder.bitmap. The intent carries only a height-over-width pic_ratio and some
 * flags, so each test checks both the intent and the holder. Each test fills the media store
 * fixture before it opens the picker.
 */
package meltavik.best.libfacestickercamera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;

import com.melralin.snappic.activity.PickerFixture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import meltavik.best.libfacestickercamera.R;
import photo.kirakria.sparkle.glittereffect.camera.activity.CameraPhotoSelectorActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.StarLighPicVideoActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.StarLightCameraActivity;
import meltavik.best.libfacestickercamera.util.CapturedImageHolder;

@RunWith(RobolectricTestRunner.class)
public class AlbumImportActivityTest {

    /**
     * from_camera is the flag that the camera screen puts on its album intent, as
     * StickerCameraActivityTest checks.
     */
    private static CameraPhotoSelectorActivity open() {
        return PickerFixture.open(CameraPhotoSelectorActivity.class, new Intent(RuntimeEnvironment.getApplication(), CameraPhotoSelectorActivity.class).putExtra("from_camera", true));
    }

    @Test
    public void aPickedPhotoGoesToThePreviewThroughTheHolder() throws Exception {
        PickerFixture.mediaStore();
        CameraPhotoSelectorActivity album = open();
        // The newest picture first: b.png, 30 x 60, after the camera tile.
        PickerFixture.grid(album).performItemClick(null, 2, 2);
        Intent preview = shadowOf(album).getNextStartedActivity();
        // b.png is 30 x 60, so pic_ratio is 60 / 30 = 2, height over width.
        assertEquals(2f, preview.getFloatExtra("pic_ratio", 0), 0.001f);
        assertEquals(StarLighPicVideoActivity.class.getName(), preview.getComponent().getClassName());
        assertTrue(preview.getBooleanExtra("isFromAblum", false));
        // The green pixel marks b.png in the holder.
        assertEquals(Color.GREEN, CapturedImageHolder.bitmap.getPixel(1, 1));
        // The picker finishes once it has handed off to the preview.
        assertTrue(album.isFinishing());
    }

    @Test
    public void aCameraThatLeftNoPictureIsToldAndTheAlbumStays() throws Exception {
        PickerFixture.mediaStore();
        CameraPhotoSelectorActivity album = open();
        // Position 0 is the camera tile, which starts a capture for a result.
        PickerFixture.grid(album).performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult capture = shadowOf(album).getNextStartedActivityForResult();
        // An OK result with no picture written shows the pic_not_exist toast, and the picker stays
        // open.
        shadowOf(album).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        assertEquals(album.getString(R.string.pic_not_exist), ShadowToast.getTextOfLatestToast());
        assertFalse(album.isFinishing());
    }

    @Test
    public void theSystemPickerAndBack() throws Exception {
        File dir = PickerFixture.mediaStore();
        CameraPhotoSelectorActivity album = open();
        album.findViewById(R.id.ly_system_picker).performClick();
        ShadowActivity.IntentForResult system = shadowOf(album).getNextStartedActivityForResult();
        // The system picker's result here is a file URI into the fixture's Camera folder.
        shadowOf(album).receiveResult(system.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(dir, "Camera/a.png"))));
        // a.png gives 30 / 40 = 0.75, and the holder now holds its red pixels.
        assertEquals(30f / 40f, shadowOf(album).getNextStartedActivity().getFloatExtra("pic_ratio", 0), 0.001f);
        assertEquals(Color.RED, CapturedImageHolder.bitmap.getPixel(1, 1));

        // A second picker is opened to test back, because the first one has already handed off.
        CameraPhotoSelectorActivity back = open();
        back.findViewById(R.id.back_container).performClick();
        Intent camera = shadowOf(back).getNextStartedActivity();
        assertEquals(StarLightCameraActivity.class.getName(), camera.getComponent().getClassName());
        // Back starts the camera screen with shared set and finishes the picker.
        assertTrue(camera.getBooleanExtra("shared", false));
        assertTrue(back.isFinishing());
    }
}
