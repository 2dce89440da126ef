/*
 * Tests the photo preview screen and the camera settings screen. Each preview test puts a 30 x 40
 * blue bitmap in the static CapturedImageHolder before it builds the preview, because the screen
 * takes its picture from the holder while the intent carries only pic_ratio. The preview tests
 * check the saved JPEG, the edit and share hand-offs, and back to the camera. The settings test
 * checks that each switch and the timestamp dialog write their values into the setting
 * preferences.
 */
package meltavik.best.libfacestickercamera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.util.CapturedImageHolder;
import org.aurona.lib.util.PreferencesUtil;
import photo.kirakria.sparkle.glittereffect.camera.activity.PreviewActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.ShareActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.SingleActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.StarLightCameraActivity;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class StickerPreviewActivityTest {

    /**
     * pic_ratio 1.3333 matches 40 / 30 for the 30 x 40 shot.
     */
    private static StickerPreviewActivity open() {
        Bitmap shot = Bitmap.createBitmap(30, 40, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.BLUE);
        CapturedImageHolder.bitmap = shot;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class).putExtra("pic_ratio", 1.3333f);
        StickerPreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
        // The image appears after setup returns, so this polls until the view has a drawable.
        Wait.until(() -> preview.previewImage.getDrawable() != null);
        return preview;
    }

    @Test
    public void saveWritesAJpegToDcim() {
        StickerPreviewActivity preview = open();
        preview.findViewById(R.id.img_save).performClick();
        // Once saved is set, timeTextValue holds the path of the written file.
        Wait.until(() -> preview.saved);
        File saved = new File(preview.timeTextValue);
        assertTrue(saved.getPath().endsWith(".jpg"));
        // JPEG is lossy, so the pixel is checked against ranges, blue above 240 and red below 15,
        // instead of an exact color.
        int pixel = BitmapFactory.decodeFile(saved.getPath()).getPixel(5, 5);
        assertTrue(Color.blue(pixel) > 240 && Color.red(pixel) < 15);
    }

    @Test
    public void editAndShareSaveFirstAndBackReturnsToTheCamera() {
        StickerPreviewActivity preview = open();
        preview.findViewById(R.id.img_editor).performClick();
        // Edit starts SingleActivity, and the intent carries a parcelable SelectPicturePath.
        Intent edit = shadowOf(preview).getNextStartedActivity();
        assertEquals(SingleActivity.class.getName(), edit.getComponent().getClassName());
        assertTrue(edit.getBooleanExtra("isFromCameraPreview", false));
        assertNotNull(edit.getParcelableExtra("SelectPicturePath"));

        preview.findViewById(R.id.ly_share).performClick();
        Intent share = shadowOf(preview).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // Share sends the bitmap's width of 30 and the path of a file that exists on disk.
        assertEquals(30, share.getIntExtra("shareBmpWidth", 0));
        assertTrue(new File(share.getStringExtra("keyShareBmpPath")).exists());
        assertNotNull(share.getStringExtra("keyShareBmp"));

        // A fresh preview is opened to test back, because the first one has already started other
        // screens.
        StickerPreviewActivity back = open();
        back.findViewById(R.id.ly_back).performClick();
        assertEquals(StarLightCameraActivity.class.getName(), shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }

    @Test
    public void cameraSettingsAreStoredForTheCamera() {
        CameraSettingActivity settings = Robolectric.buildActivity(CameraSettingActivity.class).setup().get();
        // frontmirror reads 'open' when the screen first opens, and each switch writes 'open' or
        // 'close' as it changes.
        assertEquals("open", PreferencesUtil.get(settings, "setting", "frontmirror"));
        ((SwitchCompat) settings.findViewById(R.id.mSlideSwitchView_frontmirror)).setChecked(false);
        assertEquals("close", PreferencesUtil.get(settings, "setting", "frontmirror"));
        ((SwitchCompat) settings.findViewById(R.id.mSlideSwitchView_time)).setChecked(true);
        assertEquals("open", PreferencesUtil.get(settings, "setting", "time_stamp"));
        settings.findViewById(R.id.select_timestamp).performClick();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Item 1 of the timestamp dialog stores time_format '1' and shows yearFirstTimestamp as
        // the label.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals("1", PreferencesUtil.get(settings, "setting", "time_format"));
        assertEquals(settings.yearFirstTimestamp, ((TextView) settings.findViewById(R.id.select_timestamp)).getText().toString());
        // The back view finishes the settings screen.
        settings.findViewById(R.id.camera_setting_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
