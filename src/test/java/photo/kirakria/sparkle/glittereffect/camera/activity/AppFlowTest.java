/*
 * Drives the app's main screens under Robolectric. It covers the splash that opens home after a
 * delay, the privacy gate and the permission request on home, the editor's exit when opened from
 * the camera preview, and the share screen's loading, enlarging, sharing and fallback paths.
 * Helpers build each activity through Robolectric and read the next started intent from its
 * shadow. CameraFixture.idle advances the main looper clock, and Wait reads private fields. The
 * stored privacy value and LiveFlags.shareFlag are process-wide, so home() sets both before every
 * home screen it builds.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.melralin.snappic.activity.EditorFixture;
import com.mirino.libstickercollage.stickervertical.StickerFixture;

import meltavik.best.libfacestickercamera.camera.CameraFixture;
import org.aurona.lib.io.BitmapIoCache;
import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.util.ScreenUtil;
import photo.kirakria.sparkle.glittereffect.camera.R;
import photo.kirakria.sparkle.glittereffect.camera.flags.LiveFlags;
import testutil.Wait;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {

    /**
     * Four permissions, in the same order as the four-entry grant arrays passed to
     * onRequestPermissionsResult below.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * Builds a home screen that has stored consent. The privacy value is written before setup,
     * because without it home starts PrivacyDialogActivity first, as the second test shows.
     */
    private static HomeActivity home() {
        PreferencesUtil.save(RuntimeEnvironment.getApplication(), "sys", "privacy", "true");
        // The flag is static: drop an earlier test's refusal.
        LiveFlags.shareFlag = new android.arch.lifecycle.MutableLiveData<>();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /**
     * Returns the class name of the next started activity, or null when there is none.
     * getNextStartedActivity consumes the intent, so a second call sees the intent after it.
     */
    private static String next(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void theLauncherOpensHomeOnceAfterFiveSeconds() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // At 4900 ms the clock is just short of five seconds and nothing has been started. The
        // further 200 ms below brings it to 5100 ms, past the delay.
        CameraFixture.idle(4900);
        assertNull(shadowOf(welcome).getNextStartedActivity());
        CameraFixture.idle(200);
        Intent home = shadowOf(welcome).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION) != 0);
        assertTrue(welcome.isFinishing());
        // Calling openHomeOnce again after the timer has fired starts nothing, so home opens only
        // once even when triggered twice.
        welcome.openHomeOnce();
        assertNull(shadowOf(welcome).getNextStartedActivity());

        // Left with Back before its time, the splash opens no home screen afterwards.
        ActivityController<WelcomeActivity> left = Robolectric.buildActivity(WelcomeActivity.class).setup();
        left.get().onBackPressed();
        // The splash is taken through pause, stop and destroy before the clock passes 5100 ms, and
        // still no intent appears.
        left.pause().stop().destroy();
        CameraFixture.idle(5100);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void homeShowsThePrivacyDialogFirstAndClosesWhenItIsRejected() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent dialog = shadowOf(home).getNextStartedActivity();
        assertEquals(PrivacyDialogActivity.class.getName(), dialog.getComponent().getClassName());
        // The dialog is built from the very intent that home started. The 10 ms idle lets work
        // posted to the main looper run before home is checked.
        Robolectric.buildActivity(PrivacyDialogActivity.class, dialog).setup().get().findViewById(R.id.reject).performClick();
        CameraFixture.idle(10);
        assertTrue(home.isFinishing());
    }

    @Test
    public void homeAsksForPermissionsThenInitialisesAndOpensTheCamera() throws Exception {
        // The SDK init loads the catalogue and the store: from the stand-in server.
        System.setProperty("sticker.catalogue.url", StickerFixture.server().url("catalogue.json"));
        System.setProperty("material.store.url", StickerFixture.server().url("store.json"));
        HomeActivity home = home();
        FrameLayout.LayoutParams bottom = (FrameLayout.LayoutParams) home.findViewById(R.id.home_bottom).getLayoutParams();
        // The bottom bar is sized in code to the full screen width.
        assertEquals(ScreenUtil.getScreenWidth(home), bottom.width);
        home.findViewById(R.id.startlight).performClick();
        // 12 is the request code the start button uses, and the same code is passed back below so
        // the result is matched to this request.
        assertEquals(12, shadowOf(home).getLastRequestedPermission().requestCode);
        // Drains whatever was started so far, so the next assertion sees only what the refusal
        // causes.
        shadowOf(home).getNextStartedActivity();
        int[] refused = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // With all four permissions denied, no camera screen opens and home stays open.
        home.onRequestPermissionsResult(12, PERMISSIONS, refused);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());

        // The app is granted the permissions before the second result. new int[4] is all zeros,
        // which equals PERMISSION_GRANTED, so every entry reads as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        home.onRequestPermissionsResult(12, PERMISSIONS, new int[4]);
        assertEquals(StarLightCameraActivity.class.getName(), next(home));
        // sdkInitialized is static, so it stays true for later tests in the same process.
        assertTrue(HomeActivity.sdkInitialized);
        assertTrue(home.isFinishing());

        HomeActivity single = home();
        single.findViewById(R.id.starlight_picvideo).performClick();
        Intent picker = shadowOf(single).getNextStartedActivity();
        assertEquals(SinglePhotoSelectActivity.class.getName(), picker.getComponent().getClassName());
        // The picture-and-video button starts the single-photo picker with the "function" extra
        // set to 1. The default 0 given here would fail the check if the extra were missing.
        assertEquals(1, picker.getIntExtra("function", 0));

        HomeActivity settings = home();
        settings.findViewById(R.id.home_settings).performClick();
        assertEquals(HomeSettingsActivity.class.getName(), next(settings));
    }

    @Test
    public void theEditorOpenedFromTheCameraPreviewOnlyCloses() throws Exception {
        // With isFromCameraPreview set, exit() only finishes and starts no other screen.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleActivity.class)
                .putExtra("SelectPicturePath", EditorFixture.picture(50, 50, Color.GREEN)).putExtra("isFromCameraPreview", true);
        SingleActivity editor = Robolectric.buildActivity(SingleActivity.class, intent).setup().get();
        editor.exit();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(editor.isFinishing());
    }

    /**
     * With a null file no extras are set, which drives the fallback to the stored camera picture.
     * The width extra is the width the picture is loaded at.
     */
    private static ShareActivity share(File picture, int width) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class);
        if (picture != null) {
            intent.putExtra("keyShareBmp", Uri.fromFile(picture).toString()).putExtra("keyShareBmpPath", picture.getPath())
                    .putExtra("shareBmpWidth", width);
        }
        return Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
    }

    /**
     * Writes the bitmap as a lossless PNG named shot.png at the root of external storage, after
     * Wait.storage() has prepared storage. Every call overwrites the same file.
     */
    private static File picture(Bitmap bitmap) throws Exception {
        Wait.storage();
        File picture = new File(android.os.Environment.getExternalStorageDirectory(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    @Test
    public void aPortraitPictureIsShownAndSharedAtItsWidth() throws Exception {
        ShareActivity share = share(picture(Bitmap.createBitmap(300, 600, Bitmap.Config.ARGB_8888)), 300);
        // The height stays 600, so a portrait picture loaded at width 300 keeps its 1:2 shape.
        assertEquals(600, ((Bitmap) Wait.field(share, "bitmap")).getHeight());
        Wait.tap(share.findViewById(R.id.more_app));
        // The share button writes share.jpg into the cache directory. Decoding it shows the whole
        // 300 by 600 picture is shared, not a scaled-down copy.
        Bitmap shared = BitmapFactory.decodeFile(new File(share.getCacheDir(), "share.jpg").getPath());
        assertEquals(300, shared.getWidth());
        assertEquals(600, shared.getHeight());
    }

    @Test
    public void theShareScreenShowsEnlargesSharesAndGoesHome() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File picture = picture(bitmap);
        ShareActivity share = share(picture, 60);
        // Loaded at the width the editor or the preview gave, not at the fallback.
        assertEquals(60, ((Bitmap) Wait.field(share, "bitmap")).getWidth());
        share.findViewById(R.id.iv_preview).performClick();
        assertEquals(View.VISIBLE, share.findViewById(R.id.share_imageview).getVisibility());
        // Back while the enlarged view is showing does not finish the screen.
        share.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(share.isFinishing());

        share.findViewById(R.id.wechat).performClick();
        // When the messaging app is absent, its button only shows a toast.
        assertEquals("WeChat is not installed", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.more_app).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The chooser wraps the real send intent, and its stream is a content URI rather than a
        // file URI.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        share.findViewById(R.id.reset).performClick();
        Intent home = shadowOf(share).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TOP returns to an existing home screen instead of stacking a new one on top of
        // this screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(share.isFinishing());

        // Without a saved file: the stored camera picture, else "save failed".
        BitmapIoCache.save("camera_ori_img", bitmap);
        // With no extras, the bitmap stored under "camera_ori_img" is shown as the same object,
        // not a copy.
        assertEquals(bitmap, Wait.field(share(null, 0), "bitmap"));
        BitmapIoCache.save("camera_ori_img", Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        ((Bitmap) BitmapIoCache.getBitmap("camera_ori_img")).recycle();
        ShareActivity missing = share(null, 0);
        assertEquals(missing.getString(R.string.common_save_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(missing.isFinishing());
        ShareActivity back = share(picture, 60);
        back.findViewById(R.id.btn_back).performClick();
        assertTrue(back.isFinishing());
    }
}
