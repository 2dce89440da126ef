/*
 * Full-screen share page for a saved video. It reads the path from the "uri" extra, and bindViews
 * wires the buttons and posts VideoShareLoadTask, which 500 ms later enables home and loads a
 * preview frame into shareBitmap. Sharing wraps the file in a FileProvider URI, sent either to one
 * named package or to any app that handles ACTION_SEND. Home clears the stack back to HomeActivity
 * and closes the preview screens.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;

import java.io.File;

import org.aurona.lib.app.AppUtils;
import org.aurona.lib.share.text.provider.ShareTextProvider;
import org.aurona.lib.social.SharePackages;

import photo.kirakria.sparkle.glittereffect.camera.analytics.EventLogger;
import photo.kirakria.sparkle.glittereffect.camera.R;

public class VideoShareActivity extends Activity implements View.OnClickListener {

    /**
     * Video path from the "uri" extra; when it is null or the file is gone, every share path
     * returns without sending.
     */
    String filePath;
    /**
     * Set by VideoShareLoadTask; owned by this activity, which recycles it in onDestroy.
     */
    Bitmap shareBitmap;
    /**
     * Assigned at the end of bindViews, after the load task is posted; the task runs 500 ms later
     * on the same main-thread handler, so the view is set by then.
     */
    ImageView previewImageView;

    @Override
    public void onClick(View view) {
        // Any view id not listed falls to default and is ignored.
        switch (view.getId()) {
            default:
                return;
            case R.id.btn_back:
                // Back and home clicks are ignored while clickLocked is true; it starts false.
                if (clickLocked) return;
                finish();
                return;
            case R.id.btn_home:
                if (clickLocked) return;
                goHomeAndFinish();
                return;
            case R.id.share_weibo:
                EventLogger.logShareClick(this, "webo");
                shareToPackage(SharePackages.weiboPackage);
                return;
            case R.id.share_wechat:
                EventLogger.logShareClick(this, "wechat");
                shareToPackage(SharePackages.wechatPackage);
                return;
            case R.id.share_more:
                EventLogger.logShareClick(this, "more");
                // This path does not go through shareToPackage, so it repeats the checks here; a
                // missing path or file ends the click with nothing sent.
                if (filePath == null) return;
                File file = new File(filePath);
                if (!file.exists()) return;

                // The authority is the package name plus ".fileprovider" and must match this app's
                // FileProvider declaration, or getUriForFile throws.
                Uri shareUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, shareUri);
                // Grants the receiving app read access to the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("video/mp4");
                intent.putExtra(Intent.EXTRA_TITLE, "sharevideo");
                String beforesharetext = ShareTextProvider.getShareText(this);
                intent.putExtra(Intent.EXTRA_TEXT, beforesharetext);
                // No package is set, so any app that accepts video/mp4 through ACTION_SEND can
                // take the share.
                startActivity(intent);
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_share);
        EventLogger.logActivityClick(this, "video_share");

        // The path must be read before bindViews posts the frame load that uses it.
        filePath = getIntent().getStringExtra("uri");
        bindViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the bitmap before recycling it keeps the view from drawing a recycled bitmap.
        if (previewImageView != null) {
            previewImageView.setImageBitmap(null);
        }
        // Skips the recycle when the frame was never loaded or extraction returned null, and
        // avoids recycling twice.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Always returns false, so no key is reported as handled. Only Back finishes
        // first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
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
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings back an existing HomeActivity instead of stacking a new one.
     * The video preview and picture-video screens are finished through their static instance
     * fields when those are non-null, and then this activity finishes.
     */
    private void goHomeAndFinish() {
        Intent homeIntent = new Intent(this, HomeActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        if (VideoPreviewActivity.currentInstance != null) {
            VideoPreviewActivity.currentInstance.finish();
        }
        if (StarLighPicVideoActivity.instance != null) {
            StarLighPicVideoActivity.instance.finish();
        }
        finish();
    }

    /**
     * The btn_home button starts disabled. VideoShareLoadTask enables it 500 ms later, when it
     * also loads the preview frame.
     */
    public void bindViews() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        // Home stays disabled until VideoShareLoadTask enables it.
        findViewById(R.id.btn_home).setEnabled(false);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_weibo).setOnClickListener(this);
        findViewById(R.id.share_more).setOnClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(new DelayedOpenRateTask(this));
        Handler shareLoadHandler = new Handler();
        shareLoadHandler.postDelayed(new VideoShareLoadTask(this), 500L);

        findViewById(R.id.recommend).setOnClickListener(new AppRecommendClickListener(this));
        previewImageView = (ImageView) findViewById(R.id.iv_video_preview);
    }

    private boolean clickLocked = false;
    private boolean paused = false;
    private boolean destroyed = false;
    private String pendingTag = "";

    public void shareToPackage(String packagename) {

        // Returns early for a null or empty package name, a null path, or a file that no longer
        // exists.
        if (packagename == null || packagename.length() <= 0) return;
        if (filePath == null) return;
        File file = new File(filePath);
        if (!file.exists()) return;
        // If the target app is not installed, a long toast tells the user and nothing is sent.
        boolean appinstalled = AppUtils.isAppInstalled(this, packagename);
        if (!appinstalled) {
            String toastText = getResources().getString(R.string.share_app_not_installed);
            Toast.makeText(this, toastText, Toast.LENGTH_LONG).show();
            return;
        }

        Uri photoUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, photoUri);
        // setPackage restricts delivery to the one named app.
        intent.setPackage(packagename);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_TITLE, "sharevideo");
        String beforesharetext = ShareTextProvider.getShareText(this);
        intent.putExtra(Intent.EXTRA_TEXT, beforesharetext);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Started for a result with request code 10001.
        startActivityForResult(intent, 10001);
    }

    /**
     * Returns the frame MediaMetadataRetriever picks as representative when no time is given, or
     * null if the source cannot be opened or read. The finally block releases the retriever on
     * every path.
     */
    public Bitmap extractFrame(String videoPath) {
        Log.i("lucav", "v  filePath:" + videoPath);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            mmr.setDataSource(videoPath);
            bitmap = mmr.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (java.io.IOException | RuntimeException e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
