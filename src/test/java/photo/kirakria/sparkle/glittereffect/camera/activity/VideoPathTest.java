/*
 * Exercises the video preview screen, the video share screen and the album screen
 * StarLighPicVideoActivity. clip() writes a small file into the camera folder. glitter() hands the
 * album screen a red 40 by 60 picture with one white 4 by 4 spot, passed through
 * CapturedImageHolder. Clip durations and frames are registered with ShadowMediaMetadataRetriever
 * so that reads of them succeed. Work that finishes later is awaited with Wait.until, while
 * CameraFixture.idle advances the looper clock. Private fields such as videoPath, activeFilter,
 * recordLongEnough and the star positions are read by reflection, so renaming them breaks these
 * tests.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import meltavik.best.libfacestickercamera.camera.CameraFixture;
import meltavik.best.libfacestickercamera.filter.CameraFilterGroup;
import meltavik.best.libfacestickercamera.filter.FilmFilter;
import meltavik.best.libfacestickercamera.util.BorderSettings;
import meltavik.best.libfacestickercamera.util.CapturedImageHolder;
import org.aurona.lib.util.PreferencesUtil;
import photo.kirakria.sparkle.glittereffect.camera.R;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class VideoPathTest {

    /**
     * Writes a 16-byte file named VID_test.mp4 under DCIM/Camera once storage is ready. Repeated
     * calls overwrite the same file.
     */
    private static File clip() throws Exception {
        Wait.storage();
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        File file = new File(dir, "VID_test.mp4");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[16]);
        }
        return file;
    }

    /**
     * The share tap below starts the class named in the "ShareVideoActivity" extra, with
     * videoradio 1.
     */
    private static VideoPreviewActivity preview(File clip) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPreviewActivity.class)
                .putExtra("videopath", clip.getPath()).putExtra("ShareVideoActivity", VideoShareActivity.class.getName())
                .putExtra("videoradio", 1);
        return Robolectric.buildActivity(VideoPreviewActivity.class, intent).setup().get();
    }

    @Test
    public void theVideoPreviewSavesSharesGoesBackAndShowsTheAdEverySecondVisit() throws Exception {
        File clip = clip();
        VideoPreviewActivity first = preview(clip);
        // The counter star_light_share_into_num alternates between visits: "1" after the first
        // preview and "0" after the second.
        assertEquals("1", PreferencesUtil.get(first, "star_light", "star_light_share_into_num"));
        first.findViewById(R.id.img_save).performClick();
        // After 10 ms of looper time the save is done: a toast shows, the camera screen starts and
        // the preview finishes.
        CameraFixture.idle(10);
        assertEquals(first.getString(R.string.preview_save_done), ShadowToast.getTextOfLatestToast());
        assertEquals(StarLightCameraActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());

        VideoPreviewActivity second = preview(clip);
        assertEquals("0", PreferencesUtil.get(second, "star_light", "star_light_share_into_num"));
        second.findViewById(R.id.ly_share).performClick();
        Intent share = shadowOf(second).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());
        // The share intent carries the clip's path under "uri".
        assertEquals(clip.getPath(), share.getStringExtra("uri"));
        second.findViewById(R.id.ly_back).performClick();
        assertEquals(StarLightCameraActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }

    private static StarLighPicVideoActivity glitter() {
        Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        // One bright spot, where the stars go.
        for (int i = 0; i < 16; i++) {
            // i % 4 gives columns 28 to 31 and i / 4 gives rows 8 to 11. As fractions of 40 by 60
            // that is x 0.70 to 0.80 and y 0.13 to 0.20, the bounds the star test checks.
            picture.setPixel(28 + i % 4, 8 + i / 4, Color.WHITE);
        }
        // The picture goes in through a static field, which the screen reads during setup.
        CapturedImageHolder.bitmap = picture;
        // 1.5 equals 60 / 40, the height-to-width ratio of this picture.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StarLighPicVideoActivity.class).putExtra("pic_ratio", 1.5f);
        return Robolectric.buildActivity(StarLighPicVideoActivity.class, intent).setup().get();
    }

    @Test
    public void theAlbumScreenFiltersAndSavesAPicture() {
        StarLighPicVideoActivity glitter = glitter();
        glitter.findViewById(R.id.album_filter).performClick();
        View bar = glitter.findViewById(R.id.album_filter_container);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The filter row is the second child of the bar's first child, and its first child holds
        // the filter items. The item at index 13, the 14th, is expected to select a FilmFilter.
        android.view.ViewGroup row = (android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) bar).getChildAt(0)).getChildAt(1);
        ((android.view.ViewGroup) row.getChildAt(0)).getChildAt(13).performClick();
        assertTrue(Wait.<Object>field(glitter, "activeFilter") instanceof FilmFilter);
        glitter.findViewById(R.id.album_filter_close).performClick();
        assertEquals(View.GONE, bar.getVisibility());
        ((android.widget.SeekBar) glitter.findViewById(R.id.album_star_switch)).setProgress(100);
        // The slider at 100 sets the static BorderSettings.outerWidth to 200, which carries over
        // to later tests in the same process.
        assertEquals(200f, BorderSettings.outerWidth, 0.01f);

        glitter.findViewById(R.id.album_save).performClick();
        // The save dialog offers a picture or a video; this test takes the picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.album_save_picture).performClick();
        Wait.until(() -> {
            CameraFixture.idle(50);
            // peek leaves the intent in place, so it can still be taken and checked below.
            return shadowOf(glitter).peekNextStartedActivity() != null;
        });
        Intent share = shadowOf(glitter).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The picture is shared at its own width of 40.
        assertEquals(40, share.getIntExtra("shareBmpWidth", 0));
        assertTrue(new File(share.getStringExtra("keyShareBmpPath")).exists());
        assertEquals(StarLightCameraActivity.class.getName(), click(glitter, R.id.album_back).getComponent().getClassName());
    }

    private static Intent click(android.app.Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theAlbumScreenSavesAVideoOfTheStill() throws Exception {
        StarLighPicVideoActivity glitter = glitter();
        glitter.findViewById(R.id.album_save).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.album_save_video).performClick();
        // videoPath is set as soon as recording begins. Its 4000 ms duration is registered before
        // the recording ends, so reading the clip's length finds it.
        String path = Wait.field(glitter, "videoPath");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        // The sleep lets real time pass for work that does not follow the looper's clock. idle
        // then advances looper tasks by 4000 ms, the registered duration.
        Thread.sleep(1300);
        CameraFixture.idle(4000);
        Wait.until(() -> shadowOf(glitter).peekNextStartedActivity() != null);
        Intent share = shadowOf(glitter).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(path, share.getStringExtra("uri"));
        // The video keeps the picture's width of 40 and forwards videoradio 1.
        assertEquals(40, share.getIntExtra("videoW", 0));
        assertEquals(1, share.getIntExtra("videoradio", -1));
        assertTrue(new File(path).exists());
    }

    @Test
    public void theVideoShareScreenShowsTheFrameAndShares() throws Exception {
        File clip = clip();
        Bitmap frame = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Time -1 is the key a frame request without a time is matched against.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), -1, frame);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoShareActivity.class).putExtra("uri", clip.getPath());
        VideoShareActivity share = Robolectric.buildActivity(VideoShareActivity.class, intent).setup().get();
        // 600 ms of looper time lets the thumbnail reach the ImageView.
        CameraFixture.idle(600);
        assertNotNull(((ImageView) share.findViewById(R.id.iv_video_preview)).getDrawable());

        share.findViewById(R.id.share_wechat).performClick();
        assertEquals(share.getString(R.string.share_app_not_installed), ShadowToast.getTextOfLatestToast());
        Intent send = click(share, R.id.share_more);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/mp4", send.getType());
        // The clip is shared as a content URI, and the read-grant flag lets the receiving app open
        // it.
        assertEquals("content", ((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The rate button opens the app's store details page through a market URI.
        assertTrue(click(share, R.id.btn_rate).getData().toString().startsWith("market://details?id="));
        assertEquals(HomeActivity.class.getName(), click(share, R.id.btn_home).getComponent().getClassName());
        assertTrue(share.isFinishing());
    }

    @Test
    public void theAlbumScreenPutsStarsOnTheBrightSpotAndTheSliderResizesThem() {
        StarLighPicVideoActivity glitter = glitter();
        List<float[]> stars = stars(glitter);
        assertFalse(stars.isEmpty());
        for (float[] star : stars) {
            // Each star is x, y as fractions of the picture followed by its size at index 2. All
            // stars must lie on the white spot, and each size starts at the current outerWidth.
            assertTrue(star[0] > 0.7f && star[0] < 0.82f && star[1] > 0.13f && star[1] < 0.2f);
            assertEquals(BorderSettings.outerWidth, star[2], 0.01f);
        }
        ((android.widget.SeekBar) glitter.findViewById(R.id.album_star_switch)).setProgress(100);
        CameraFixture.idle(100);
        // After the slider change, the first star's size follows outerWidth to 200.
        assertEquals(200f, stars(glitter).get(0)[2], 0.01f);
    }

    /** The stars of the overlay in the filter chain that the screen hands to the renderer. */
    private static List<float[]> stars(StarLighPicVideoActivity glitter) {
        // The image view's filter is a CameraFilterGroup. Its second filter, at index 1, is the
        // star overlay that holds the positions list.
        CameraFilterGroup chain = Wait.field(Wait.field(glitter, "stickerImage"), "filter");
        return Wait.field(chain.getFilters().get(1), "positions");
    }

    /**
     * A tap takes a picture and leads to ShareActivity. The loop keeps advancing the looper until
     * that intent appears.
     */
    private static void shoot(StarLighPicVideoActivity glitter, View shutter) {
        Wait.tap(shutter);
        Wait.until(() -> {
            CameraFixture.idle(50);
            return shadowOf(glitter).peekNextStartedActivity() != null;
        });
        assertEquals(ShareActivity.class.getName(), shadowOf(glitter).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * A press starts recording. The wait holds until videoPath is set and recordLongEnough is
     * true. A 1200 ms duration is registered before release so the finished clip reads as that
     * long, and release then leads to VideoShareActivity.
     */
    private static void record(StarLighPicVideoActivity glitter, View shutter) {
        Wait.finger(shutter, android.view.MotionEvent.ACTION_DOWN);
        Wait.until(() -> Wait.<String>field(glitter, "videoPath") != null && Wait.<Boolean>field(glitter, "recordLongEnough"));
        ShadowMediaMetadataRetriever.addMetadata(Wait.<String>field(glitter, "videoPath"), MediaMetadataRetriever.METADATA_KEY_DURATION, "1200");
        Wait.finger(shutter, android.view.MotionEvent.ACTION_UP);
        Wait.until(() -> shadowOf(glitter).peekNextStartedActivity() != null);
        assertEquals(VideoShareActivity.class.getName(), shadowOf(glitter).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theShutterTakesAPictureOnATapAndRecordsWhileHeldAgainAfterAClip() throws Exception {
        StarLighPicVideoActivity glitter = glitter();
        View shutter = glitter.findViewById(R.id.album_shutter);
        // Shooting and recording twice each checks that the shutter still takes a picture after a
        // clip, and still records after that picture.
        shoot(glitter, shutter);
        record(glitter, shutter);
        shoot(glitter, shutter);
        record(glitter, shutter);
    }
}
