/*
 * Exercises the camera screen on Robolectric's shadow camera. It covers photo capture, the capture
 * intent, tap mode with its countdown, the filters, the star overlay, flash, switching lens, the
 * grid, focus, back, and video by hold or by tap. Each test opens the screen through
 * CameraFixture, which registers a back and a front camera and clears the activity's static flags.
 * The tests then feed synthetic NV21 frames that are bright in their upper half, so orientation,
 * mirroring and star placement can be read from pixel values. Captured photos come back through
 * the static CapturedImageHolder.bitmap, and the video tests use real waits because recording is
 * started from another thread.
 */
package meltavik.best.libfacestickercamera.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.filter.CameraFilterGroup;
import meltavik.best.libfacestickercamera.filter.FilmFilter;
import meltavik.best.libfacestickercamera.tools.CameraConfig;
import meltavik.best.libfacestickercamera.util.BorderSettings;
import meltavik.best.libfacestickercamera.util.CapturedImageHolder;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterBarTheme2View;
import org.aurona.lib.filter.gpu.normal.GPUImageToneCurveFilter;
import org.aurona.lib.io.BitmapIoCache;
import org.aurona.lib.util.PreferencesUtil;
import photo.kirakria.sparkle.glittereffect.camera.activity.CameraPhotoSelectorActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.HomeActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.PreviewActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.ShareActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.StarLightCameraActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.VideoPreviewActivity;
import photo.kirakria.sparkle.glittereffect.camera.activity.VideoShareActivity;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class StickerCameraActivityTest {

    /**
     * Feeds one frame at the current preview size, clears the holder, clicks the given shutter and
     * polls until a new bitmap appears, running the main looper 50 ms each turn. Clearing the
     * holder first keeps an older bitmap from passing the wait.
     */
    private static Bitmap shoot(StickerCameraActivity cam, int id) {
        int w = cam.cameraController.previewWidth;
        int h = cam.cameraController.previewHeight;
        // The photo is built from this frame, as the pixel checks in the tests show.
        shadowOf(cam.cameraController.camera).invokePreviewCallback(CameraFixture.frame(w, h));
        CapturedImageHolder.bitmap = null;
        cam.findViewById(id).performClick();
        Wait.until(() -> {
            CameraFixture.idle(50);
            return CapturedImageHolder.bitmap != null;
        });
        return CapturedImageHolder.bitmap;
    }

    @Test
    public void startOpensTheCameraRestoresTheSettingsAndStays() {
        // The grid setting is saved before the screen opens, so a visible grid shows that the
        // screen restores it on start.
        CameraConfig.init(RuntimeEnvironment.getApplication());
        CameraConfig.setGridLineOn(true);
        StickerCameraActivity cam = CameraFixture.open().get();
        assertNotNull(cam.cameraController.camera);
        assertTrue(cam.cameraController.previewWidth > 0);
        assertEquals(View.VISIBLE, cam.findViewById(R.id.grid_line_layout).getVisibility());
        // Opening the screen alone starts no other activity.
        assertNull(shadowOf(cam).getNextStartedActivity());
        cam.findViewById(R.id.ly_camera_bottombar_album).performClick();
        Intent album = shadowOf(cam).getNextStartedActivity();
        assertEquals(CameraPhotoSelectorActivity.class.getName(), album.getComponent().getClassName());
        // The album intent carries from_camera, which the album picker tests also set.
        assertTrue(album.getBooleanExtra("from_camera", false));
    }

    @Test
    public void aPhotoIsStoredAndOpensThePreview() {
        // The stored time_stamp value 'open' is passed on to the preview as the time_state extra.
        PreferencesUtil.save(RuntimeEnvironment.getApplication(), "setting", "time_stamp", "open");
        StickerCameraActivity cam = CameraFixture.open().get();
        Bitmap shot = shoot(cam, R.id.bt_camera);
        // The landscape frame, bright in its upper half, turned upright: bright on the right.
        assertEquals(cam.cameraController.previewHeight, shot.getWidth());
        assertEquals(cam.cameraController.previewWidth, shot.getHeight());
        // The low byte of an ARGB pixel is blue. For these grey frames it tracks brightness: above
        // 200 is bright and below 50 is dark.
        assertTrue((shot.getPixel(shot.getWidth() - 1, 0) & 0xFF) > 200);
        assertTrue((shot.getPixel(0, 0) & 0xFF) < 50);
        // The same bitmap object is also cached under camera_ori_img.
        assertEquals(shot, BitmapIoCache.getBitmap("camera_ori_img"));
        // A short idle lets the posted start of the preview run.
        CameraFixture.idle(10);
        Intent preview = shadowOf(cam).getNextStartedActivity();
        assertEquals("open", preview.getStringExtra("time_state"));
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(ShareActivity.class.getName(), preview.getStringExtra("ShareActivity"));
        // 1.7777778 is 16 / 9, the height over the width of the upright shot, whose sides are
        // swapped from the preview's.
        assertEquals(1.7777778f, preview.getFloatExtra("pic_ratio", 0), 0.001f);
        assertTrue(cam.isFinishing());
    }

    @Test
    public void theFrontMirrorSettingFlipsAndTheSquareModeCrops() {
        // With frontmirror stored as 'close', the shot below comes out mirrored: bright on the
        // left, where the photo test found it on the right.
        PreferencesUtil.save(RuntimeEnvironment.getApplication(), "setting", "frontmirror", "close");
        StickerCameraActivity cam = CameraFixture.open().get();
        // From the start state, one click on the ratio button gives 3:4 and a second gives 1:1.
        cam.findViewById(R.id.ly_camera_topbar_radio).performClick();
        assertEquals(CameraConfig.CameraRadio.RADIO_3_4, CameraConfig.cameraRadio);
        cam.findViewById(R.id.ly_camera_topbar_radio).performClick();
        assertEquals(CameraConfig.CameraRadio.RADIO_1_1, CameraConfig.cameraRadio);
        // A long idle lets the screen settle at the new aspect before the shot.
        CameraFixture.idle(1500);
        Bitmap shot = shoot(cam, R.id.bt_camera);
        // In 1:1 mode the shot is cropped square.
        assertEquals(shot.getWidth(), shot.getHeight());
        // Mirrored: the bright half is now on the left.
        assertTrue((shot.getPixel(1, shot.getHeight() / 2) & 0xFF) > 200);
        assertTrue((shot.getPixel(shot.getWidth() - 2, shot.getHeight() / 2) & 0xFF) < 50);
    }

    @Test
    public void aCaptureIntentGetsTheJpegAtItsFileOrContentUri() throws Exception {
        Wait.storage();
        android.app.Application app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalCacheDir(), "shot.jpg");
        File shared = new File(app.getCacheDir(), "shared.jpg");
        // The second target is a content URI from the app's FileProvider, backed by shared.jpg in
        // the cache folder.
        Uri content = android.support.v4.content.FileProvider.getUriForFile(app, app.getPackageName() + ".fileprovider", shared);
        // A file that can't be written (its folder is missing) is no success.
        Uri unwritable = Uri.fromFile(new File(app.getExternalCacheDir(), "gone/shot.jpg"));
        // Each target gets its own screen built from an ACTION_IMAGE_CAPTURE intent, and the
        // static flags are reset before each one.
        for (Uri out : new Uri[] {Uri.fromFile(file), content, unwritable}) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, out);
            CameraFixture.prepareCameras();
            ActivityController<StarLightCameraActivity> controller = Robolectric.buildActivity(StarLightCameraActivity.class, intent).setup();
            StickerCameraActivity cam = controller.get();
            shoot(cam, R.id.bt_camera);
            CameraFixture.idle(10);
            // A written target gives RESULT_OK and the unwritable one gives RESULT_CANCELED.
            // Either way the result intent echoes the target URI.
            assertEquals(out == unwritable ? Activity.RESULT_CANCELED : Activity.RESULT_OK, shadowOf(cam).getResultCode());
            assertEquals(out, shadowOf(cam).getResultIntent().getData());
            // Each screen is paused, stopped and destroyed before the next one is built, so two
            // camera screens never run at once.
            controller.pause().stop().destroy();
        }
        // Both writable targets hold a JPEG that decodes.
        assertNotNull(BitmapFactory.decodeFile(file.getPath()));
        assertNotNull(BitmapFactory.decodeFile(shared.getPath()));
    }

    /**
     * A tap at (100, 100) on the preview: a down event followed by an up event.
     */
    private static void tap(StickerCameraActivity cam) {
        View touch = cam.findViewById(R.id.rectOnCamera);
        Wait.touch(touch, MotionEvent.ACTION_DOWN, 100, 100);
        Wait.touch(touch, MotionEvent.ACTION_UP, 100, 100);
    }

    @Test
    public void tapModeShootsAPhotoInPhotoModeAndTheCountdownWaits() {
        StickerCameraActivity cam = CameraFixture.open().get();
        // The more menu holds the tap-mode, countdown and grid buttons, which the tests read by
        // field name.
        cam.findViewById(R.id.ly_camera_topbar_more).performClick();
        ((View) Wait.field(cam, "tapModeButton")).performClick();
        assertTrue(CameraConfig.isTapModeOn());
        ((View) Wait.field(cam, "countdownButton")).performClick();
        // One click on the countdown button sets it to 3 seconds.
        assertEquals(3, cam.countdownSeconds);
        tap(cam);
        // In photo mode the tap starts no video, and no flash shot is pending.
        assertFalse(cam.isVideoRecording);
        assertFalse(StickerCameraActivity.flashShotPending);
        // Back stops the countdown and stays.
        assertTrue(cam.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // After 3.1 s, past the 3 s countdown, nothing has started, so back did cancel the
        // countdown.
        CameraFixture.idle(3100);
        assertNull(shadowOf(cam).getNextStartedActivity());
        assertFalse(cam.isFinishing());
        // Without back, the second tap's 3 s countdown runs out and a screen is started.
        tap(cam);
        CameraFixture.idle(3100);
        assertNotNull(shadowOf(cam).getNextStartedActivity());
    }

    @Test
    public void theFilterBarAndSwipesSetTheFilterChain() {
        StickerCameraActivity cam = CameraFixture.open().get();
        cam.findViewById(R.id.camera_filter).performClick();
        FilterBarTheme2View bar = cam.filterBar;
        // Child 13 of the bar's first child is the Vivien entry, which sets a FilmFilter.
        View vivien = ((android.view.ViewGroup) bar.getChildAt(0)).getChildAt(13);
        vivien.performClick();
        assertTrue(cam.currentFilter instanceof FilmFilter);
        // The chosen filter is also placed in the filter group, which is read from its private
        // field.
        assertTrue(((CameraFilterGroup) Wait.field(cam, "filterGroup")).getFilters().contains(cam.currentFilter));
        assertEquals("Vivien", cam.filterName);
        cam.filterInputEnabled = true;
        // A slide with false moves from Vivien to Grace, which is a tone-curve filter.
        cam.onSlide(null, false);
        assertEquals("Grace", cam.filterName);
        assertTrue(cam.currentFilter instanceof GPUImageToneCurveFilter);
    }

    @Test
    public void theStarSliderAndTheFrameGiveTheStars() {
        StickerCameraActivity cam = CameraFixture.open().get();
        ((android.widget.SeekBar) cam.findViewById(R.id.starswitchview_id)).setProgress(100);
        // Full progress of 100 gives an outer border width of 200.
        assertEquals(200f, BorderSettings.outerWidth, 0.01f);
        int w = cam.cameraController.previewWidth;
        int h = cam.cameraController.previewHeight;
        // A frame fed after the slider lets the screen place stars. For each star, star[0] is
        // checked as a fraction of the width and star[2] against the outer width.
        shadowOf(cam.cameraController.camera).invokePreviewCallback(CameraFixture.frame(w, h));
        CameraFixture.idle(100);
        assertNotNull(cam.overlayFilter);
        assertFalse(cam.frameRects.isEmpty());
        for (float[] star : cam.frameRects) {
            // Only the bright (upper, landscape) half holds stars: upright, the right half.
            assertTrue(star[0] >= 0.5f);
            assertEquals(200f, star[2], 0.01f);
        }
    }

    @Test
    public void flashSwitchGridFocusAndBack() {
        StickerCameraActivity cam = CameraFixture.open().get();
        cam.findViewById(R.id.ly_camera_topbar_switch).performClick();
        // Switching lens updates both the controller and the stored config.
        assertTrue(cam.cameraController.isFrontCamera());
        assertTrue(CameraConfig.isFrontCamera());
        cam.findViewById(R.id.ly_camera_topbar_flashlight).performClick();
        // One click on the flash button sets torch mode.
        assertEquals("torch", cam.cameraController.getFlashMode());
        cam.findViewById(R.id.ly_camera_topbar_more).performClick();
        ((View) Wait.field(cam, "gridButton")).performClick();
        assertEquals(View.VISIBLE, cam.findViewById(R.id.grid_line_layout).getVisibility());
        // A tap (tap mode off) three quarters across and down the preview focuses on a 600 x 600
        // area around it, in the camera's -1000..1000 space.
        android.hardware.Camera.Parameters lens = cam.cameraController.camera.getParameters();
        ((org.robolectric.shadows.ShadowCamera.ShadowParameters) org.robolectric.shadow.api.Shadow.extract(lens)).setMaxNumFocusAreas(1);
        // Allowing one focus area in the shadow parameters lets the tap below set an area.
        cam.cameraController.camera.setParameters(lens);
        View preview = cam.findViewById(R.id.rectOnCamera);
        Wait.touch(preview, MotionEvent.ACTION_DOWN, preview.getWidth() * 0.75f, preview.getHeight() * 0.75f);
        Wait.touch(preview, MotionEvent.ACTION_UP, preview.getWidth() * 0.75f, preview.getHeight() * 0.75f);
        // A tap at 0.75 maps to -1000 + 0.75 * 2000 = 500, and 500 ± 300 gives 200..800 on each
        // axis.
        assertEquals(new android.graphics.Rect(200, 200, 800, 800), cam.cameraController.camera.getParameters().getFocusAreas().get(0).rect);
        cam.findViewById(R.id.ly_camera_topbar_back).performClick();
        // Back starts the home screen.
        assertEquals(HomeActivity.class.getName(), shadowOf(cam).getNextStartedActivity().getComponent().getClassName());
    }

    /** Holds a finger on the shutter, through the window, until the hold starts a clip. */
    private static void hold(StickerCameraActivity cam) {
        Wait.finger(cam.findViewById(R.id.bt_camera), MotionEvent.ACTION_DOWN);
        // 600 ms of looper time lets the press count as a hold.
        CameraFixture.idle(600);
    }

    /** Lets the record loop start (it is posted from the starter thread), then lifts the finger. */
    private static void release(StickerCameraActivity cam) {
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        // Running the main looper without advancing time runs the posted record loop before the
        // finger lifts.
        CameraFixture.idle(0);
        // The finger lifts on mCapture, not on bt_camera, where the hold pressed.
        Wait.finger(cam.findViewById(R.id.mCapture), MotionEvent.ACTION_UP);
    }

    private static Intent videoPreview(StickerCameraActivity cam) {
        // The preview screen is started later than the lift, so this polls until an activity is
        // queued.
        Wait.until(() -> shadowOf(cam).peekNextStartedActivity() != null);
        Intent video = shadowOf(cam).getNextStartedActivity();
        assertEquals(VideoPreviewActivity.class.getName(), video.getComponent().getClassName());
        return video;
    }

    private static StickerCameraActivity camera() {
        StickerCameraActivity cam = CameraFixture.open().get();
        // Gives the screen a first frame before any recording.
        shadowOf(cam.cameraController.camera).invokePreviewCallback(CameraFixture.frame(cam.cameraController.previewWidth, cam.cameraController.previewHeight));
        return cam;
    }

    @Test
    public void aHoldRecordsAVideoUntilTheFingerLiftsAndAClipUnderASecondIsDropped() {
        StickerCameraActivity cam = camera();
        hold(cam);
        // Recording has begun once the flag is set and the output file exists.
        Wait.until(() -> cam.isVideoRecording && cam.outputFile.exists());
        File tooShort = cam.outputFile;
        // Clips are named VID_ with an eight-digit date and a six-digit time, under DCIM/Camera.
        assertTrue(tooShort.getPath().matches(".*/DCIM/Camera/VID_\\d{8}_\\d{6}\\.mp4"));
        release(cam);
        // A clip shorter than a second is deleted, and a toast says so.
        Wait.until(() -> !tooShort.exists());
        assertEquals("Recording time is too short!", ShadowToast.getTextOfLatestToast());

        hold(cam);
        // Waiting for videoCompleted before lifting the finger keeps this clip.
        Wait.until(() -> cam.videoCompleted);
        release(cam);
        Intent video = videoPreview(cam);
        assertTrue(new File(video.getStringExtra("videopath")).length() > 0);
        assertEquals(VideoShareActivity.class.getName(), video.getStringExtra("ShareVideoActivity"));
        // The default aspect is sent as videoradio 0.
        assertEquals(0, video.getIntExtra("videoradio", -1));
    }

    @Test
    public void inVideoModeATapOnTheRingStopsTheClip() {
        StickerCameraActivity cam = camera();
        ((android.support.v4.view.ViewPager) cam.findViewById(R.id.vp_text_id)).setCurrentItem(1);
        // Page 1 of the mode pager switches to video mode, and the idle lets the change apply.
        CameraFixture.idle(100);
        // In video mode a tap on bt_video starts a clip, and a tap on the ring, mCapture, stops
        // it.
        Wait.tap(cam.findViewById(R.id.bt_video));
        Wait.until(() -> cam.videoCompleted);
        Wait.tap(cam.findViewById(R.id.mCapture));
        assertTrue(new File(videoPreview(cam).getStringExtra("videopath")).exists());
    }
}
