/*
 * Share screen for a finished picture. onCreate loads the bitmap from a URI extra, or else from
 * the bitmap cache, derives a shareable URI, and closes with a toast if nothing loaded. bindViews
 * then wires the buttons. Tapping the thumbnail zooms a full-size copy to fit the screen, and
 * tapping the panel or pressing back shrinks it again. fitImage computes the scale and pivot for
 * both zooms once. Reset returns to Home and finishes each tracked editing screen.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.image.share.app.MoreShare;
import org.aurona.lib.image.share.app.WechatShare;
import org.aurona.lib.image.share.app.WeiboShare;
import org.aurona.lib.io.BitmapIoCache;
import org.aurona.lib.util.ScreenUtil;

import photo.kirakria.sparkle.glittereffect.camera.R;
import photo.kirakria.sparkle.glittereffect.camera.analytics.EventLogger;
import meltavik.best.libfacestickercamera.util.PathUtil;

public class ShareActivity extends AppCompatActivity implements View.OnClickListener {
    private Bitmap bitmap;
    private String bitmapPath;
    private View bottomPanel;
    private ViewGroup container;
    private ImageView imageView;
    /**
     * Pivot x and y shared by both zoom animations. It is null until fitImage first runs and is
     * then reused.
     */
    private float[] pivot;
    /**
     * Factor that fits the preview image inside the screen, set together with pivot.
     */
    private float scale;
    private boolean scaleFit = true;
    private Uri shareUri;
    private boolean animating = false;

    /**
     * Solves for the point p that a scale by f leaves fixed while moving source onto target. From
     * target = p + f(source - p) comes p = (target - f * source) / (1 - f). With f = 1 no such
     * point exists and {0, 0} is returned. Example: source 0, target 100, f 2 gives p = -100, and
     * -100 + 2 * (0 + 100) = 100.
     */
    private float[] computeOffset(float[] source, float[] target, float f) {
        float[] result = new float[2];
        if (f != 1.0f) {
            result[0] = (target[0] - (source[0] * f)) / (1.0f - f);
            result[1] = (target[1] - (source[1] * f)) / (1.0f - f);
        }
        return result;
    }

    private void fitImage() {
        int imageWidth = this.imageView.getWidth();
        // The height keeps the bitmap's aspect ratio at the view's current laid-out width: an 800
        // x 600 bitmap in a 1000 px view gives 750.
        int height = (int) ((((float) this.bitmap.getHeight()) * 1.0f) / ((float) this.bitmap.getWidth()) * ((float) imageWidth));
        ViewGroup.LayoutParams lp = this.imageView.getLayoutParams();
        lp.height = height;
        this.imageView.setLayoutParams(lp);
        this.imageView.setImageBitmap(this.bitmap);
        float screenWidth = (float) ScreenUtil.getScreenWidth(this);
        float screenHeight = (float) ScreenUtil.getScreenHeight(this);
        float imageW = (float) this.imageView.getWidth();
        float imageH = (float) height;
        // The smaller ratio makes both sides fit: a 1000 x 750 image on a 1080 x 1920 screen gives
        // min(1.08, 2.56) = 1.08.
        this.scale = Math.min(screenWidth / imageW, screenHeight / imageH);
        float left = (float) Math.round((screenWidth - (imageW * this.scale)) * 0.5f);
        // Centring offsets on screen. In the example, left = round(0 * 0.5) = 0 and top =
        // round((1920 - 810) * 0.5) = 555.
        float top = (float) Math.round((screenHeight - (imageH * this.scale)) * 0.5f);
        int[] location = new int[2];
        this.imageView.getLocationOnScreen(location);
        // The target is made relative to the view's own screen position because ScaleAnimation
        // pivots are in view coordinates. The scaled view's top-left corner then lands on (left,
        // top).
        this.pivot = computeOffset(new float[]{0.0f, 0.0f}, new float[]{left - ((float) location[0]), top - ((float) location[1])}, this.scale);
    }

    private void backToHome() {
        Intent intent = new Intent(this, HomeActivity.class);
        // CLEAR_TOP reuses a Home already in the task and removes the screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // With overridePendingTransition(0, 0), no transition plays.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);
        // Each tracked screen is also finished through its static instance, but only when that
        // instance is non-null.
        Activity previewActivity = PreviewActivity.instance;
        if (previewActivity != null) {
            previewActivity.finish();
        }
        if (StarLighPicVideoActivity.instance != null) {
            StarLighPicVideoActivity.instance.finish();
        }
        if (SingleActivity.instance != null) {
            SingleActivity.instance.finish();
        }
        finish();
    }

    private void bindViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.reset).setOnClickListener(this);
        findViewById(R.id.weibo).setOnClickListener(this);
        findViewById(R.id.wechat).setOnClickListener(this);
        findViewById(R.id.more_app).setOnClickListener(this);
        ImageView iv_pre = (ImageView) findViewById(R.id.iv_preview);
        iv_pre.setImageBitmap(this.bitmap);
        iv_pre.setOnClickListener(this);
        this.imageView = (ImageView) findViewById(R.id.share_imageview);
        this.bottomPanel = findViewById(R.id.bottompanel);
        this.bottomPanel.setOnClickListener(this);
        this.container = (ViewGroup) findViewById(R.id.share_container);
    }

    private void hidePreview() {
        this.bottomPanel.setVisibility(View.GONE);
        this.imageView.setVisibility(View.INVISIBLE);
        if (this.pivot == null) {
            fitImage();
        }
        // Runs showPreview's animation in reverse about the same pivot. Without fillAfter the view
        // returns to scale 1 when it ends.
        ScaleAnimation scaleAnimation = new ScaleAnimation(this.scale, 1.0f, this.scale, 1.0f, this.pivot[0], this.pivot[1]);
        scaleAnimation.setDuration(300);
        this.imageView.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_save);
        EventLogger.logActivityClick(this, "pic_share");
        Intent intent = getIntent();
        if (intent != null) {
            // The share URI arrives as a string. The target width passed to the loader defaults to
            // 960 when the extra is missing.
            String shareUriString = intent.getStringExtra("keyShareBmp");
            this.bitmapPath = intent.getStringExtra("keyShareBmpPath");
            if (shareUriString != null) {
                this.shareUri = Uri.parse(shareUriString);
                this.bitmap = BitmapUtil.load(this, this.shareUri, intent.getIntExtra("shareBmpWidth", 960), true);
            } else {
                // Without a URI, the picture comes from the bitmap cache under "camera_ori_img".
                this.bitmap = BitmapIoCache.getBitmap("camera_ori_img");
            }
            // Without a share URI the stored picture shows; the final guard below closes the
            // screen when there is none.
            if (shareUriString != null) {
            String path = PathUtil.getPath(this, Uri.parse(shareUriString));
            // If the loader returned nothing or a recycled bitmap, the file at the resolved path
            // is decoded directly instead.
            if (this.bitmap == null || this.bitmap.isRecycled()) {
                this.bitmap = BitmapFactory.decodeFile(path);
            }
            // From API 24 the share URI becomes a FileProvider content URI for the same file. The
            // authority, package name plus ".fileprovider", must match a provider declared for
            // this app.
            if (Build.VERSION.SDK_INT >= 24) {
                this.shareUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(path));
            }
            }
        }
        // This check covers both loading branches, so every later method can assume a usable
        // bitmap.
        if (this.bitmap == null || this.bitmap.isRecycled()) {
            Toast.makeText(this, R.string.common_save_fail, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        bindViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while the enlarged preview shows
        // collapses it instead of leaving.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.imageView.getVisibility() != View.VISIBLE) {
            return super.onKeyDown(keyCode, event);
        }
        hidePreview();
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

    }

    @Override
    public void onClick(View view) {
        // The WeChat share takes the URI, which is a FileProvider URI from API 24. The Weibo and
        // "more" shares take the bitmap itself.
        switch (view.getId()) {
            case R.id.bottompanel:
                hidePreview();
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.iv_preview:
                showPreview();
                break;
            case R.id.more_app:
                EventLogger.logShareClick(this, "more");
                MoreShare.share(this, this.bitmap);
                break;
            case R.id.reset:
                backToHome();
                break;
            case R.id.wechat:
                EventLogger.logShareClick(this, "wechat");
                WechatShare.share(this, this.shareUri, "闪光相机");
                break;
            case R.id.weibo:
                EventLogger.logShareClick(this, "weibo");
                WeiboShare.share(this, this.bitmap);
                break;
            default:
                break;
        }
    }

    /**
     * fillAfter keeps the view at the fitted scale after the 300 ms run, until hidePreview sets a
     * new animation.
     */
    private void showPreview() {
        this.bottomPanel.setVisibility(View.VISIBLE);
        this.imageView.setVisibility(View.VISIBLE);
        if (this.pivot == null) {
            fitImage();
        }
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, this.scale, 1.0f, this.scale, this.pivot[0], this.pivot[1]);
        scaleAnimation.setDuration(300);
        scaleAnimation.setFillAfter(true);
        this.imageView.setAnimation(scaleAnimation);
        scaleAnimation.start();
    }
}
