/*
 * Shows a photo or a recorded video right after capture and lets the user save it, share it or
 * leave. onCreate reads the intent extras (video path, picture ratio, time-stamp settings, share
 * target) and builds the views. onResume creates the UI handler, sizes the image or video view
 * from the ratio, and loads the photo from mediaUri when that is set, or otherwise from the bitmap
 * held in CapturedImageHolder. Photos are saved into DCIM through ImageSaver2; a video is
 * announced to the media scanner and passed to the activity class named by the ShareVideoActivity
 * extra. The saved flag changes what the back key does, and onDestroy recycles the shared captured
 * bitmap and, unless keepBitmap is set, the preview bitmap.
 */
package meltavik.best.libfacestickercamera.camera;

import java.util.Calendar;
import android.view.Window;
import android.view.WindowManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.util.CapturedImageHolder;
import meltavik.best.libfacestickercamera.save.ImageSaver2;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.aurona.lib.bitmap.output.save.SaveDIR;
import org.aurona.lib.util.ScreenUtil;

public class StickerPreviewActivity extends AppCompatActivity {
    /**
     * The bitmap on screen. It may be the same object as CapturedImageHolder.bitmap, which
     * onDestroy recycles first.
     */
    Bitmap previewBitmap;
    /**
     * When set, the photo loads from this Uri instead of CapturedImageHolder, and the back key
     * goes straight home whatever saved says.
     */
    Uri mediaUri;
    PopupWindow menuPopup;
    /**
     * When true, onDestroy leaves previewBitmap unrecycled.
     */
    boolean keepBitmap = false;
    private boolean openMode = false;
    private View saveButton;
    View editorButton;
    private View shareButton;
    /**
     * Only the value "open" turns openMode on. Any other non-null value turns it off, and null
     * leaves it at false.
     */
    private String timeState;
    private String timeText = "";
    /**
     * Index string passed to formatTimeStamp; it becomes "1" when openMode is on and no extra was
     * given.
     */
    private String timeFormat;
    String timeTextValue;
    /**
     * Set once the video has been handed to the share activity or the photo share screen has been
     * opened. From then on, back goes home without the popup check.
     */
    boolean saved = false;
    ImageView previewImage;
    /**
     * Picture aspect ratio from the pic_ratio extra, 1 by default. Thresholds at 1.0, 1.3 and 1.7
     * choose the layout, the margins and the button icons.
     */
    private float picRatio = 1.0F;
    private int screenHeight;
    private int screenWidth;
    private boolean fromAlbum = false;
    Uri shareUri;
    String shareFilePath;
    int shareBmpWidth;
    private FrameLayout bottomTool;
    Handler uiHandler;
    String videoPath;
    private String targetActivityName;
    VideoView videoView;
    private int videoRatio;
    /**
     * Height of the video view, derived from the screen height in initViews.
     */
    private int mediaSize = 0;

    public StickerPreviewActivity() {
    }

    public void logEvent(String event) {
    }

    /**
     * Returns null in this class. returnToHome, onKeyDown and finishWithSavedResult all use it as
     * the target class of their home intents.
     */
    public Class getHomeClass() {
        return null;
    }

    public Class getNextClass() {
        return null;
    }

    /**
     * Must run after screenHeight is set, because mediaSize is derived from it; onCreate keeps
     * that order.
     */
    private void initViews() {
        this.saveButton = this.findViewById(R.id.img_save);
        this.saveButton.setOnClickListener(new PicSaveClickListener(this));
        View backButton = this.findViewById(R.id.ly_back);
        backButton.setOnClickListener(new PicBackClickListener(this));
        this.shareButton = this.findViewById(R.id.ly_share);
        this.shareButton.setOnClickListener(new PicEditClickListener(this));
        this.editorButton = this.findViewById(R.id.img_editor);
        this.editorButton.setOnClickListener(new SavePictureClickListener(this));
        this.previewImage = (ImageView) this.findViewById(R.id.img_preview);
        this.videoView = (VideoView) this.findViewById(R.id.vv_main_vedio);
        this.bottomTool = (FrameLayout) this.findViewById(R.id.bottom_tool);
        // The screen height minus 50dp, times 3/4. For example, a 1920px screen at 3x density
        // gives (1920 - 150) * 3 / 4.0 = 1327.5, truncated to 1327.
        this.mediaSize = (int) (((this.screenHeight - ScreenUtil.dip2px(this.getApplicationContext(), 50.0F)) * 3) / 4.0D);
        if(this.timeState != null) {
            if("open".equals(this.timeState)) {
                this.openMode = true;
            } else {
                this.openMode = false;
            }
        }

        // With the default index "1", formatTimeStamp uses its year-first pattern.
        if(this.openMode) {
            if(this.timeFormat == null) {
                this.timeFormat = "1";
            }

            this.timeText = this.formatTimeStamp(this.timeFormat);
        }

        // A video hides the editor button. A photo hides the video view instead and styles the
        // buttons for picRatio.
        if(this.videoPath != null) {
            this.editorButton.setVisibility(View.GONE);
            this.prepareVideo();
        } else {
            this.videoView.setVisibility(View.GONE);
            this.updateButtonStyle(this.picRatio);
        }

    }

    private void prepareVideo(){

    }

    /**
     * The old image is cleared first. With a mediaUri, the image loads asynchronously, capped at
     * three quarters of the screen height, and the listener receives it. Otherwise the captured
     * bitmap is taken from CapturedImageHolder, and message 2 goes to uiHandler only when that
     * bitmap is usable, so a null or recycled bitmap leaves the view empty.
     */
    private void loadPreviewImage() {
        this.previewImage.setImageBitmap((Bitmap) null);
        if(this.mediaUri != null) {
            org.aurona.lib.bitmap.AsyncBitmapLoader.load(this, this.mediaUri, (int) ((float) ScreenUtil.getScreenHeight(this) * 3.0F / 4.0F), new PreviewBitmapLoadListener(this));
        } else {
            this.previewBitmap = CapturedImageHolder.bitmap;
            if(this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
                // onResume creates uiHandler before it calls this method, so the handler exists
                // here.
                this.uiHandler.sendEmptyMessage(2);
            }
        }

    }

    /**
     * Points the video view at videoPath and routes its prepared, completion and error callbacks
     * to the wrapper listener classes.
     */
    final void setupVideo() {
        this.videoView.setVideoPath(this.videoPath);
        MediaController controller = new MediaController(this);
        this.videoView.setMediaController((MediaController) null);
        controller.setMediaPlayer(this.videoView);
        this.videoView.setOnPreparedListener(new VideoPreparedListener(this));
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
        this.videoView.setOnErrorListener(new VideoErrorListener(this));
    }

    /**
     * Pauses playback and drops the image before it starts the home class without animation and
     * finishes.
     */
    protected void returnToHome() {
        this.previewImage.setImageBitmap((Bitmap) null);
        if(this.videoView.isPlaying()) {
            this.videoView.pause();
        }

        Intent intent = new Intent(this, this.getHomeClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.startActivity(intent);
        this.finish();
        this.overridePendingTransition(0, 0);
    }

    /**
     * For a video, an existing file is first announced to the media scanner, then the activity
     * named by the ShareVideoActivity extra starts with request code 272. saved becomes true only
     * if that class is found. For a photo, previewBitmap goes to ImageSaver2 as a DCIM JPEG, and
     * SaveResultCallback handles the outcome.
     */
    protected void saveOrShare() {
        if(this.videoPath != null) {
            if(this.videoPath != null) {
                File videoFile = new File(this.videoPath);
                if(videoFile.exists()) {
                    Uri videoUri = Uri.fromFile(videoFile);
                    Intent scanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", videoUri);
                    this.sendBroadcast(scanIntent);
                }
            }

            try {
                Intent shareIntent = new Intent(this, Class.forName(this.targetActivityName));
                shareIntent.putExtra("uri", this.videoPath);
                this.startActivityForResult(shareIntent, 272);
                this.saved = true;
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            ImageSaver2.save(this.getApplicationContext(), this.previewBitmap, SaveDIR.DCIM, Bitmap.CompressFormat.JPEG, new SaveResultCallback(this));
        }

    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.activity_stickerpreview);
        this.screenWidth = ScreenUtil.getScreenWidth(this.getApplicationContext());
        this.screenHeight = ScreenUtil.getScreenHeight(this.getApplicationContext());
        // All extras are read before initViews, which depends on timeState, timeFormat, picRatio,
        // videoPath and the screen size.
        this.targetActivityName = this.getIntent().getStringExtra("ShareVideoActivity");
        this.fromAlbum = this.getIntent().getBooleanExtra("isFromAblum", false);
        this.timeState = this.getIntent().getStringExtra("time_state");
        this.timeFormat = this.getIntent().getStringExtra("time_format");
        this.picRatio = this.getIntent().getFloatExtra("pic_ratio", 1.0F);
        Log.i("noraratio", "preview pic_ratio:" + this.picRatio);
        this.videoPath = this.getIntent().getStringExtra("videopath");
        this.videoRatio = this.getIntent().getIntExtra("videoradio", 0);
        this.initViews();
    }

    protected void onDestroy() {
        super.onDestroy();
        this.previewImage.setImageBitmap((Bitmap) null);
        // The static captured bitmap is recycled and cleared here, so a later loadPreviewImage
        // finds null instead of this capture.
        if(CapturedImageHolder.bitmap != null && !CapturedImageHolder.bitmap.isRecycled()) {
            CapturedImageHolder.bitmap.recycle();
            CapturedImageHolder.bitmap = null;
        }

        // When previewBitmap came from CapturedImageHolder, the step above has already recycled
        // it, and the isRecycled check skips it.
        if(this.previewBitmap != null && !this.previewBitmap.isRecycled() && !this.keepBitmap) {
            this.previewBitmap.recycle();
            this.previewBitmap = null;
        }

    }

    /**
     * Back has three routes. With a mediaUri it goes home directly. Before anything is saved, it
     * first closes an open menu popup and otherwise calls returnToHome, which is the only route
     * that pauses a playing video. After saving, it goes home without the popup check. Every key,
     * back included, returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(this.mediaUri != null) {
                this.previewImage.setImageBitmap((Bitmap) null);
                Intent homeIntent = new Intent(this, this.getHomeClass());
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.startActivity(homeIntent);
                this.finish();
                this.overridePendingTransition(0, 0);
            } else if(!this.saved) {
                if(this.menuPopup != null && this.menuPopup.isShowing()) {
                    this.menuPopup.dismiss();
                    this.menuPopup = null;
                } else {
                    this.returnToHome();
                }
            } else {
                this.previewImage.setImageBitmap((Bitmap) null);
                Intent homeIntent = new Intent(this, this.getHomeClass());
                homeIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                this.startActivity(homeIntent);
                this.finish();
                this.overridePendingTransition(0, 0);
            }
        }

        return false;
    }

    protected void onResume() {
        super.onResume();
        // Rebuilt on every resume; it must exist before loadPreviewImage sends to it.
        this.uiHandler = new PicPreviewHandler(this);
        if(this.videoPath == null) {
            if(this.fromAlbum) {
                // Album pictures at 1.7 or above fill the screen. Narrower ones get a 4:3 box with
                // FIT_CENTER and fixed button margins.
                if(this.picRatio >= 1.7D) {
                    this.previewImage.getLayoutParams().width = this.screenWidth;
                    this.previewImage.getLayoutParams().height = this.screenHeight;
                    this.loadPreviewImage();
                    this.adjustMargins(this.picRatio);
                } else {
                    this.previewImage.getLayoutParams().width = this.screenWidth;
                    // Width times 4/3: a screen 1080px wide gives a view 1440px tall.
                    this.previewImage.getLayoutParams().height = (int) ((float) this.screenWidth * 4.0F / 3.0F);
                    this.previewImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    this.loadPreviewImage();
                    ((FrameLayout.LayoutParams) this.findViewById(R.id.ly_back).getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 26.0F);
                    ((FrameLayout.LayoutParams) this.findViewById(R.id.img_save).getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 14.0F);
                    ((FrameLayout.LayoutParams) this.findViewById(R.id.ly_share).getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 26.0F);
                }
            } else {
                float ratio = this.picRatio;
                // Camera pictures at 1.7 and above fill the screen, 1.3 up to 1.7 get a 4:3 box,
                // and 1.0 up to 1.3 get a square. Below 1.0 the layout parameters stay as
                // inflated.
                if(ratio >= 1.7D) {
                    this.previewImage.getLayoutParams().width = this.screenWidth;
                    this.previewImage.getLayoutParams().height = this.screenHeight;
                } else if(ratio >= 1.3D) {
                    this.previewImage.getLayoutParams().width = this.screenWidth;
                    this.previewImage.getLayoutParams().height = (int) ((float) this.screenWidth * 4.0F / 3.0F);
                } else if(ratio >= 1.0D) {
                    // The square is centred in the height left after 130dp. On a 1920 by 1080
                    // screen at 3x density, the top margin is (1920 - 1080 - 390) / 2 = 225px.
                    this.previewImage.getLayoutParams().width = this.screenWidth;
                    this.previewImage.getLayoutParams().height = this.screenWidth;
                    ((FrameLayout.LayoutParams) this.previewImage.getLayoutParams()).topMargin = (this.screenHeight - this.screenWidth - ScreenUtil.dip2px(this, 130.0F)) / 2;
                }

                this.loadPreviewImage();
                this.adjustMargins(this.picRatio);
            }
        } else {
            ViewGroup.LayoutParams videoParams;
            // videoRatio 0 gives a 9:16 box and any other value a 3:4 box, both mediaSize tall.
            // With mediaSize 1327, the widths are 746 and 995.
            if(this.videoRatio == 0) {
                videoParams = this.videoView.getLayoutParams();
                double width = (double) (this.mediaSize * 9) * 1.0D / 16.0D;
                videoParams.width = (int) width;
            } else {
                videoParams = this.videoView.getLayoutParams();
                double width = (double) (this.mediaSize * 3) * 1.0D / 4.0D;
                videoParams.width = (int) width;
            }

            this.videoView.getLayoutParams().height = this.mediaSize;
            // DelayedMessageRunnable runs on a new thread, not on the thread running onResume.
            new Thread(new DelayedMessageRunnable(this)).start();
        }

        // The editor button is re-enabled on each resume, for photos and videos alike.
        if(this.editorButton != null) {
            this.editorButton.setEnabled(true);
        }

    }

    /**
     * For a video, it returns with no toast or navigation when the file no longer exists;
     * otherwise it broadcasts a media scan. Then, for videos and photos alike, it shows the
     * save-done toast and goes home without animation.
     */
    public void finishWithSavedResult() {
        Uri targetUri;
        if(this.videoPath != null) {
            File file = new File(this.videoPath);
            if(!file.exists()) {
                return;
            }

            targetUri = Uri.fromFile(file);
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", targetUri);
            this.sendBroadcast(intent);
        }

        Toast.makeText(this, R.string.preview_save_done, Toast.LENGTH_SHORT).show();
        Intent homeIntent = new Intent(this, this.getHomeClass());
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.startActivity(homeIntent);
        this.overridePendingTransition(0, 0);
        this.finish();
    }

    private void updateButtonStyle(float ratio) {
        // Below 1.7 the alternate back, save and share drawables and the preview text colour are
        // applied, so a 4:3 picture at 1.33 gets them. At 1.7 or above, for example about 1.78 for
        // 16:9, the layout's own icons stay.
        if(ratio < 1.7F) {
            int textColor = this.getResources().getColor(R.color.camera_preview_text_filter);
            Bitmap saveBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.camera_btn_save);
            Bitmap backBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.camera_btn_back_black);
            Bitmap shareBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.camera_btn_share_black);
            ((ImageView) this.findViewById(R.id.img_back)).setImageBitmap(backBitmap);
            ((TextView) this.findViewById(R.id.text_back)).setTextColor(textColor);
            ((ImageView) this.findViewById(R.id.img_save)).setImageBitmap(saveBitmap);
            ((ImageView) this.findViewById(R.id.img_share)).setImageBitmap(shareBitmap);
            ((TextView) this.findViewById(R.id.text_share)).setTextColor(textColor);
        }

    }

    private void adjustMargins(float ratio) {
        // Applies only strictly between 1.3 and 1.7. A 4:3 ratio of 1.33 qualifies, while a square
        // at 1.0 or a full-screen 1.78 keeps the layout margins.
        if(ratio < 1.7D && ratio > 1.3D) {
            ((FrameLayout.LayoutParams) this.findViewById(R.id.ly_back).getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 26.0F);
            ((FrameLayout.LayoutParams) this.findViewById(R.id.img_save).getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 31.0F);
            ((FrameLayout.LayoutParams) this.findViewById(R.id.ly_share).getLayoutParams()).bottomMargin = ScreenUtil.dip2px(this, 26.0F);
        }

    }

    public void openShareActivity(Class targetActivity) {
        // Does nothing until shareUri is set. It passes the Uri as a string, the file path and the
        // bitmap width, then marks the preview saved.
        if(this.shareUri != null) {
            Intent intent = new Intent(this, targetActivity);
            intent.putExtra("keyShareBmp", this.shareUri.toString());
            intent.putExtra("keyShareBmpPath", this.shareFilePath);
            intent.putExtra("shareBmpWidth", this.shareBmpWidth);
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            this.startActivity(intent);
            this.overridePendingTransition(0, 0);
            this.saved = true;
        }

    }

    public void onPreviewShown() {
    }

    public void onPreviewHidden() {
    }

    /**
     * Formats the current time with one of five patterns chosen by index 0 to 4. Each uses the
     * 12-hour hh field and an AM or PM suffix read from a fresh calendar. Index 3, for example,
     * gives MM/dd/yyyy hh:mm followed by the suffix. Any other number keeps the default MM-dd-yy
     * pattern, and a non-numeric index makes Integer.parseInt throw NumberFormatException.
     */
    private String formatTimeStamp(String index) {
        long now = System.currentTimeMillis();
        SimpleDateFormat defaultFormat = new SimpleDateFormat("MM-dd-yy hh:mm");
        SimpleDateFormat yearFirstFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat slashShortFormat = new SimpleDateFormat("MM/dd/yy hh:mm");
        SimpleDateFormat slashLongFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm");
        SimpleDateFormat dotFormat = new SimpleDateFormat("MM.dd.yyyy hh:mm");
        GregorianCalendar calendar = new GregorianCalendar();
        int amPm = calendar.get(Calendar.AM_PM);
        String suffix;
        if(amPm == 0) {
            suffix = " AM";
        } else {
            suffix = " PM";
        }

        Date date = new Date(now);
        String result = defaultFormat.format(date) + suffix;
        String yearFirstText = yearFirstFormat.format(date) + suffix;
        String slashShortText = slashShortFormat.format(date) + suffix;
        String slashLongText = slashLongFormat.format(date) + suffix;
        String dotText = dotFormat.format(date) + suffix;
        int formatIndex = Integer.parseInt(index);
        switch(formatIndex) {
            case 0:
                break;
            case 1:
                result = yearFirstText;
                break;
            case 2:
                result = slashShortText;
                break;
            case 3:
                result = slashLongText;
                break;
            case 4:
                result = dotText;
        }

        return result;
    }
}
