package meltavik.best.libfacestickercamera.camera;

import android.view.Window;
import android.view.WindowManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v4.view.ViewCompat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.VideoView;

import meltavik.best.libfacestickercamera.R;

import java.io.File;

import org.aurona.lib.util.ScreenUtil;

/**
 * Shows the clip at the "videopath" extra and offers save, share and back. "videoW" and "videoH"
 * default to the screen size. A "videoradio" of 0 fills the screen; any other value uses full
 * width at height = width × 4/3.
 */
public class VideoPreviewActivity extends AppCompatActivity {
    private ImageView backImage;
    private FrameLayout bottomTool;
    private int screenHeight;
    private int screenWidth;
    private ImageView shareImage;
    private String shareActivityName;
    private String shareVideoActivityName;
    private View saveButton;
    private View shareButton;
    String videoPath;
    private int videoHeight;
    private int videoRatioMode;
    private int videoWidth;
    VideoView videoView;
    Handler handler;
    /**
     * Once this is true, the back key goes straight to the target activity.
     */
    boolean saved = false;
    PopupWindow popupWindow;
    private int shareState = 0;
    private int saveState = 0;

    /**
     * Used by the 4:3 layout. MEASURED_STATE_MASK is 0xFF000000, which as a text color is opaque
     * black.
     */
    private void setIconsBlack() {
        Bitmap back = BitmapFactory.decodeResource(getResources(), R.drawable.camera_btn_back_black);
        Bitmap share = BitmapFactory.decodeResource(getResources(), R.drawable.camera_btn_share_black);
        this.backImage.setImageBitmap(back);
        this.shareImage.setImageBitmap(share);
        ((TextView) findViewById(R.id.text_back)).setTextColor(ViewCompat.MEASURED_STATE_MASK);
        ((TextView) findViewById(R.id.text_share)).setTextColor(ViewCompat.MEASURED_STATE_MASK);
    }

    private void initViews() {
        this.saveButton = findViewById(R.id.img_save);
        this.saveButton.setOnClickListener(new VideoSaveClickListener(this));

        this.backImage = (ImageView) findViewById(R.id.img_back);
        this.shareImage = (ImageView) findViewById(R.id.img_share);
        findViewById(R.id.ly_back).setOnClickListener(new VideoBackClickListener(this));

        this.shareButton = findViewById(R.id.ly_share);
        this.shareButton.setOnClickListener(new VideoShareClickListener(this));
        this.videoView = (VideoView) findViewById(R.id.vv_main_vedio);
        this.bottomTool = (FrameLayout) findViewById(R.id.bottom_tool);
    }

    /**
     * Runs from the handler on message 4, after the resume delay. The listeners set here start
     * playback and loop it once the clip is prepared.
     */
    final void setupVideoPlayer() {
        this.videoView.setVideoPath(this.videoPath);
        MediaController mediaController = new MediaController(this);
        this.videoView.setMediaController(null);
        mediaController.setMediaPlayer(this.videoView);
        this.videoView.setOnPreparedListener(new VideoPreviewPreparedListener(this));
        this.videoView.setOnCompletionListener(new VideoPreviewCompletionListener(this));
        this.videoView.setOnErrorListener(new VideoPreviewErrorListener(this));
    }

    /**
     * Pauses first so playback stops before this activity finishes.
     */
    protected void returnToPreviousActivity() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
        }
        Intent intent = new Intent(this, getTargetActivity());
        // Together with overridePendingTransition(0, 0), neither the new screen nor the exit animates.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Indexes the file if it exists, then opens the activity named by the "ShareVideoActivity"
     * extra and passes the path as "uri". An unknown class name is only logged, and saved stays
     * unchanged.
     */
    protected void shareVideo() {
        if (this.videoPath != null) {
            if (!(this.videoPath == null || !new File(this.videoPath).exists())) {
                sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(new File(this.videoPath))));
            }
            try {
                Intent share = new Intent(this, Class.forName(this.shareVideoActivityName));
                share.putExtra("uri", this.videoPath);
                startActivityForResult(share, 272);
                // Set only after the share screen has been launched.
                this.saved = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 273 closes this activity, and the request code is not checked.
        if (resultCode == 273) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_stickervideopreview);
        this.screenWidth = ScreenUtil.getScreenWidth(getApplicationContext());
        this.screenHeight = ScreenUtil.getScreenHeight(getApplicationContext());
        this.shareActivityName = getIntent().getStringExtra("ShareActivity");
        this.shareVideoActivityName = getIntent().getStringExtra("ShareVideoActivity");
        this.videoPath = getIntent().getStringExtra("videopath");
        this.videoWidth = getIntent().getIntExtra("videoW", ScreenUtil.getScreenWidth(this));
        this.videoHeight = getIntent().getIntExtra("videoH", ScreenUtil.getScreenHeight(this));
        // 0 selects the full-screen layout in onResume, and any other value selects the 4:3
        // layout.
        this.videoRatioMode = getIntent().getIntExtra("videoradio", 0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If saved, go to the target activity. Otherwise dismiss an open popup
        // first, and with no popup, leave. Always returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.saved)  {
                Intent intent = new Intent(this, getTargetActivity());
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                finish();
                overridePendingTransition(0, 0);
                return false;
            } else if (this.popupWindow == null || !this.popupWindow.isShowing()) {
                returnToPreviousActivity();
            } else {
                this.popupWindow.dismiss();
                this.popupWindow = null;
            }
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        prepareCallbacks();
        // A new handler is made on each resume. DelayedStartTask reads it, so it must exist before
        // that thread starts.
        this.handler = new VideoPreviewHandler(this);

        if (this.videoRatioMode == 0) {
            this.videoView.getLayoutParams().height = ScreenUtil.getScreenHeight(this);
            this.videoView.getLayoutParams().width = ScreenUtil.getScreenWidth(this);
        } else {
            this.videoView.getLayoutParams().width = ScreenUtil.getScreenWidth(this);
            // Height is width × 4/3, so 1080 px wide gives 1440 px high.
            this.videoView.getLayoutParams().height = (int) (((float) ScreenUtil.getScreenWidth(this)) * 4.0f/3.0f);
            setIconsBlack();
        }
        new Thread(new DelayedStartTask(this)).start();
    }

    public void onSaveStatus(String status) {
    }

    /**
     * Every exit path builds an Intent with this class, and here it returns null.
     */
    public Class getTargetActivity() {
        return null;
    }

    /**
     * Hook called at the start of every onResume. It is empty here.
     */
    public void prepareCallbacks() {
    }
}
