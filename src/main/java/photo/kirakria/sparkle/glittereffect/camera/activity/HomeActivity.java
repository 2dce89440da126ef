/*
 * Home screen that sizes its views from the screen width, hands each button to a listener class
 * and gates the camera behind runtime permissions. onCreate starts the privacy prompt when needed
 * and then observes the shared flag, which is set either by the prompt or by an immediate post.
 * requestPermissionsAndStart checks storage, camera and audio permissions. Once they are granted
 * it runs one-time SDK setup, opens the camera screen and finishes Home. Permission results come
 * back through onRequestPermissionsResult to the dispatcher.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baiwang.permissionsdispatcher.PermissionDispatcher;
import com.mirino.libstickercollage.stickervertical.sticker.StickerManager;
import com.melralin.libfuncview.effect.onlinestore.resource.OnlineResourceManager;

import org.aurona.lib.util.ScreenUtil;

import photo.kirakria.sparkle.glittereffect.camera.R;
import photo.kirakria.sparkle.glittereffect.camera.flags.LiveFlags;

public class HomeActivity extends AppCompatActivity {
    /**
     * The field is static, so it outlives any single Home instance. onCreate resets it to 0 and
     * each onResume adds 1, so it reads 1 after the first display.
     */
    public static int resumeCount;
    /**
     * Guard that initSdks reads and sets. Sticker groups and online resources therefore load at
     * most once per process, even when Home is recreated.
     */
    public static boolean sdkInitialized;
    private View bottomBar;
    PermissionDispatcher permissionHelper;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);
        setClickListeners();
        layoutViews();
        resumeCount = 0;

        permissionHelper = new PermissionDispatcher(this);
        permissionHelper.setListener(new HomePermissionListener(this));
        // This call must come before the observe call below. When the prompt is needed it replaces
        // LiveFlags.shareFlag with a new instance, so observing first would attach to the
        // discarded one. When the prompt is not needed it posts true, which reaches the observer
        // once Home is started.
        PrivacyDialogActivity.launchIfNeeded(this);
        LiveFlags.getShareFlag().observe(this, new HomeExitObserver(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every permission result goes to the dispatcher, which reports to the listener set in
        // onCreate.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void layoutViews() {
        ImageView imageView = (ImageView) findViewById(R.id.hbg);
        imageView.setImageResource(R.drawable.ic_home_bg);
        imageView.setOnClickListener(new HomeCloseClickListener(this));
        imageView.getLayoutParams().width = ScreenUtil.getScreenWidth(this);
        // Multiplying and dividing by the same factor leaves the height equal to the screen width,
        // so the background is square: 1080 px wide gives 1080 x 1080.
        imageView.getLayoutParams().height = (ScreenUtil.getScreenWidth(this) * 1220) / 1220;

        View top = findViewById(R.id.top);
        // The top area is one pixel taller than the square background.
        top.getLayoutParams().height = ScreenUtil.getScreenWidth(this) + 1;

        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.home_bottom);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        layoutParams.width = ScreenUtil.getScreenWidth(this);
        // The bottom frame takes what is left below a block of width * 1220 / 1079. On a 1080 x
        // 1920 screen that block is 1221.13 px, leaving (int) 698.87 = 698 px.
        layoutParams.height = (int) (((float) ScreenUtil.getScreenHeight(this)) - ((((float) ScreenUtil.getScreenWidth(this)) * 1220.0f) / 1079.0f));
        bottomBar = findViewById(R.id.home_pannel);
        bottomBar.getLayoutParams().width = ScreenUtil.getScreenWidth(this);
        // The panel is the same width-derived block, truncated: 1080 px wide gives 1221 px.
        bottomBar.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(this) * 1220.0f / 1079.0f);

        ImageView titleImage = (ImageView) findViewById(R.id.title);
        titleImage.getLayoutParams().width = ScreenUtil.getScreenWidth(this);
        // The title keeps an 80:720 ratio, so a 1080 px wide screen gives a 120 px tall title.
        titleImage.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(this) * 80.0f / 720.0f);

        findViewById(R.id.home_settings).setOnClickListener(new HomeSettingsClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("luca", "onResume");
        resumeCount++;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void setClickListeners() {
        findViewById(R.id.startlight).setOnClickListener(new HomeStarLightClickListener(this));
        findViewById(R.id.starlight_picvideo).setOnClickListener(new HomeSinglePhotoClickListener(this));
        findViewById(R.id.more_sticker).setOnClickListener(new HomeBackClickListener(this));
    }

    final void requestPermissionsAndStart() {
        PermissionDispatcher dispatcher = permissionHelper;
        // The four permissions and request code 12 are set on the dispatcher before the check on
        // the next line.
        dispatcher.setPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 12);
        // When every permission is already granted, the SDKs load, the camera opens and Home
        // finishes, so back from the camera does not return here. Otherwise the system prompt is
        // shown and nothing is started by this method.
        if (permissionHelper.hasPermissions()) {
            initSdks();
            startActivity(new Intent(getApplicationContext(), StarLightCameraActivity.class));
            finish();
            return;
        }
        permissionHelper.requestPermissions();
    }

    public void initSdks() {
        if (!sdkInitialized) {
            sdkInitialized = true;
            StickerManager.getInstance().loadStickerGroups(this);
            OnlineResourceManager.getInstance().init(this);
        }
    }
}
