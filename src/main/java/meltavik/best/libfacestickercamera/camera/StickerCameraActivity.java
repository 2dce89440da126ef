/*
 * Runs a camera screen that shows the preview through a GL filter chain. The user picks an aspect
 * mode, filter, countdown, torch, grid and tap mode, then takes a photo, records a clip or shoots
 * the cells of a multi-part frame. onCreate builds and wires the views. onResume opens the camera
 * through CameraController, restores the choices kept in CameraConfig, applies the saved aspect
 * mode (which sizes the preview and its shade bars) and rebuilds the filter chain. Gestures arrive
 * through the RectOnCamera callbacks, and composeFrame with drawFrameOverlay draws captured cells
 * into frameBitmap. Results leave through gotoShare, whose target-class hooks throw here and need
 * overriding.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.Window;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import meltavik.best.libfacestickercamera.Border.FSBorderInfo;
import meltavik.best.libfacestickercamera.Border.Resource.FSFrameBorderManager;
import meltavik.best.libfacestickercamera.Border.Resource.FSFrameBorderRes;
import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.adapter.TextPagerAdapter;
import meltavik.best.libfacestickercamera.engine.camera.CameraController;
import meltavik.best.libfacestickercamera.engine.camera.CameraHelper;
import meltavik.best.libfacestickercamera.engine.camera.PreviewSizeChooser;
import meltavik.best.libfacestickercamera.filter.CameraFilterGroup;
import meltavik.best.libfacestickercamera.filter.FilmFilter;
import meltavik.best.libfacestickercamera.filter.effect.OverlayFilter;
import meltavik.best.libfacestickercamera.render.GPUStickerImage;
import meltavik.best.libfacestickercamera.tools.CameraConfig;
import meltavik.best.libfacestickercamera.tools.CaptureCountDown;
import meltavik.best.libfacestickercamera.util.AppInitializer;
import org.aurona.lib.io.BitmapIoCache;
import meltavik.best.libfacestickercamera.util.CapturedImageHolder;
import meltavik.best.libfacestickercamera.util.FaceParams;
import meltavik.best.libfacestickercamera.util.SessionManager;
import meltavik.best.libfacestickercamera.view.CameraGridView;
import meltavik.best.libfacestickercamera.view.CameraTextSwitchView;
import meltavik.best.libfacestickercamera.view.CameraToolsView;
import meltavik.best.libfacestickercamera.view.FilterNextHintView;
import meltavik.best.libfacestickercamera.view.RectOnCamera;
import meltavik.best.libfacestickercamera.view.StarSwitchView;
import meltavik.best.libfacestickercamera.view.circleProgress.CircleTimer;
import meltavik.best.libfacestickercamera.view.circleProgress.CircularProgressView;
import meltavik.best.libfacestickercamera.view.countdowntimer.CountDownTimerView;
import meltavik.best.libfacestickercamera.view.countdowntimer.ShowMessage;
import meltavik.best.libfacestickercamera.view.countdowntimer.TakePictureLightView;
import meltavik.best.libfacestickercamera.view.radioview.CameraRadioView;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterBarTheme2View;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterListManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.aurona.instafilter.res.FilterRes;
import org.aurona.lib.activity.BaseActivity;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.gpu.GPUImageFilterCreator;
import org.aurona.lib.filter.gpu.core.GPUImageCameraDrawerFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.util.ScreenUtil;

public class StickerCameraActivity extends BaseActivity implements RectOnCamera.IAutoFocus {
    /**
     * Static, so it outlives this instance. onSingleTap sets it when a photo tap with no countdown
     * starts the light flash; this class only ever sets it to true.
     */
    public static boolean flashShotPending;
    /**
     * Static; set true at the end of onPause and back to false in onDestroy.
     */
    public static boolean isPaused;
    /**
     * Static; read by updateModeButtons to choose the photo layout (modeIndex 1) or the video
     * layout (modeIndex 2).
     */
    public static boolean isVideoMode;
    /** Cleared once a shot has been handed on. */
    static boolean capturing;
    private Bitmap lightOpenBitmap;
    private Bitmap lightCloseBitmap;
    private Bitmap lightOpenBlackBitmap;
    private FilmFilter filmFilter;
    private Bitmap lightCloseBlackBitmap;
    /**
     * GL renderer for the preview. It receives the filter group from rebuildFilterChain, the scale
     * type and ready listener from the aspect-mode methods, and the start and stop calls for
     * recording.
     */
    GPUStickerImage stickerImage;
    private Bitmap cameraWhiteIcon;
    private CaptureCountDown countDownTimer;
    private CameraHelper cameraHelper;
    private Bitmap cameraNormalIcon;
    /**
     * Built in initViews around stickerImage. Its raw Camera is read directly through the camera
     * field in many places, and the null checks around it show that field may be null while no
     * camera is open.
     */
    CameraController cameraController;
    private Bitmap videoWhiteIcon;
    GLSurfaceView previewView;
    private Bitmap videoNormalIcon;
    /**
     * Holds "off" or "torch" after a flash button press, and is passed straight to
     * cameraController.setFlashMode.
     */
    String flashMode;
    private View flashlightButton;
    private ImageView topbarImage;
    private Bitmap intervalOffBitmap;
    private View countdownButton;
    private Bitmap intervalTwoBitmap;
    private FrameLayout frameTable;
    private Bitmap bottomFilterBitmap;
    private Bitmap intervalFourBitmap;
    private ImageView backImage;
    private LinearLayout bottomTool;
    private Bitmap countdownThreeBitmap;
    private Bitmap frameOnBitmap;
    private ImageView radioImage;
    ShowMessage hintMessage;
    private Bitmap countdownFiveBitmap;
    private Bitmap frameOffBitmap;
    private ImageView moreImage;
    private ShowMessage countdownMessage;
    private Bitmap countdownSevenBitmap;
    /**
     * frontCameraInfo and backCameraInfo are filled in onResume from camera ids 1 and 0 when the
     * device reports at least two cameras; singleCameraInfo is filled from id 0 otherwise.
     */
    private Camera.CameraInfo frontCameraInfo;
    private ImageView switchImage;
    TakePictureLightView lightView;
    private Bitmap countdownOffBitmap;
    private Camera.CameraInfo backCameraInfo;
    private ImageView albumImage;
    private CountDownTimerView countDownView;
    private Bitmap gridOnBitmap;
    private Camera.CameraInfo singleCameraInfo;
    private ImageView flashImage;
    private Bitmap gridOffBitmap;
    View radioButton;
    private ImageView filterImage;
    private View moreButton;
    View switchButton;
    private CameraGridView gridView;
    private View albumButton;
    private View backButton;
    CircleTimer circleTimer;
    /**
     * 120 dp converted to pixels in layoutPreviewSize.
     */
    private int tipOffsetPx;
    /**
     * Screen size in pixels from ScreenUtil, read once in initViews; the fixed-ratio full-screen
     * branch reads the screen height again directly.
     */
    int screenWidth;
    /**
     * Set equal to bottomBarHeight. The filter bar is built with it, and the tip margins are
     * measured from it.
     */
    private int bottomPanelHeight;
    private Bitmap overlayBitmap;
    private CameraToolsView toolsView;
    int screenHeight;
    private int tipBottomMargin;
    private SessionManager sessionManager;
    private CameraRadioView radioView;
    /**
     * Preview size picked by getVideoSize for recording. prepareVideoCapture starts the record
     * thread only when it is set, and toggleVideoRecording passes its height before its width to
     * startRecording.
     */
    Camera.Size videoSize;
    private RectOnCamera rectOnCamera;
    /**
     * Ring shown while recording. Its total is videoMaxDuration, and it is handed the release of a
     * shutter hold through dispatchTouchEvent.
     */
    CircularProgressView captureProgress;
    private ImageView countdownImage;
    private View tapModeButton;
    /**
     * Whichever shutter is visible, photoButton or videoButton, as chosen by updateModeButtons.
     * The shutter animations in showFilterBar and hideFilterBar move and scale this view, so it
     * must be set before they run.
     */
    View currentModeView;
    private TextView noFaceTipText;
    OverlayFilter overlayFilter;
    private FrameLayout noFaceTipLayout;
    Bitmap frameBitmap;
    Bitmap starNormalBitmap;
    long videoStartTime;
    FilterBarTheme2View filterBar;
    Bitmap starYellowBitmap;
    /**
     * Single-thread executor created in initViews, so tasks given to it run one at a time, in
     * order.
     */
    ExecutorService executor;
    Bitmap starRedBitmap;
    Bitmap starGreenBitmap;
    /**
     * Pixel size of mainLayout, which holds the preview. The aspect-mode methods set it, and
     * updateShadeLayout and composeFrame measure shades and crops against it.
     */
    int surfaceWidth;
    Bitmap starBlueBitmap;
    private ViewGroup hintContainer;
    protected GPUImageFilter currentFilter;
    int surfaceHeight;
    Bitmap star1Bitmap;
    private StarSwitchView starSwitchView;
    private PopupWindow toolsPopup;
    CameraTextSwitchView textSwitchView;
    protected GPUFilterType filterType;
    private View gridButton;
    String videoPath;
    protected FrameLayout toolbarLayout;
    private ImageView vignetteImage;
    File outputFile;
    private TextPagerAdapter textPageAdapter;
    protected FrameLayout toolbarContainer;
    private ImageView gridImage;
    private LayoutInflater inflater;
    private TextView vignetteText;
    Uri outputUri;
    View videoButton;
    private TextView gridText;
    List<float[]> frameRects;
    View photoButton;
    private TextView countdownText;
    private View filterButton;
    private TextView tapModeText;
    private View pagerLayout;
    protected Bitmap filterSampleBitmap;
    private View vignetteButton;
    TextView videoNowText;
    /**
     * Mirror of CameraConfig's vignette flag, kept in step by onResume and VignetteClickListener.
     */
    boolean vignetteOn;
    TextView videoNowPointText;
    private boolean gridOn;
    private ViewGroup photoLabelPage;
    private Bitmap vignetteOnBitmap;
    /**
     * Pinch distance needed for one zoom step. It is recomputed on every onZoom call as
     * screenWidth / 30, for example 36 px on a 1080 px wide screen.
     */
    private double zoomThreshold;
    private ViewGroup videoLabelPage;
    /**
     * A quarter of the screen height, set in layoutPreviewSize. It sizes the bottom tools, the
     * shutter container and the filter bar, and is also the distance the filter bar slides.
     */
    protected int bottomBarHeight;
    private Bitmap vignetteOffBitmap;
    private ImageView pointImage;
    private Bitmap tapOnBitmap;
    private Bitmap tapOffBitmap;
    private FSFrameBorderManager frameBorderManager;
    private Bitmap beautyOnBitmap;
    private List<FSFrameBorderRes> frameBorderList;
    private String shutterSound;
    private RelativeLayout mainLayout;
    protected FSBorderInfo borderInfo;
    private Bitmap beautyOffBitmap;
    String frontMirror;
    private ImageView tapModeImage;
    private String timeStamp;
    /**
     * Three quarters of the screen height, the space above the bottom bar; the square and 4:3
     * modes fit the preview inside it.
     */
    private int previewAreaHeight;
    protected String filterName;
    private Bitmap autoFlashBitmap;
    private String timeFormat;
    public boolean isCameraLocked = false;
    boolean isCustomFilter = false;
    /**
     * isCapturing, captureState and capturedCount are reset to false, 1 and 0 on every resume.
     */
    protected boolean isCapturing = false;
    protected float savedZoom = 0.0F;
    protected int captureState = 1;
    protected int capturedCount = 0;
    /**
     * Buffers cleared in onPause, so nothing captured before a pause survives it.
     */
    protected List<byte[]> frameDataList = new ArrayList<>();
    protected List<GPUFilterType> filterTypeList = new ArrayList<>();
    protected List<Boolean> frameFlags = new ArrayList<>();
    protected boolean isFilterBarActive = false;
    /**
     * Duration in ms of the filter-bar slide and of the shutter scale animations.
     */
    protected int animationDuration = 300;
    /**
     * Position of filterType in the fixed list of fifteen types that onResume searches.
     */
    protected int filterPosition = 0;
    /**
     * Countdown length in seconds. The UI cycles it through 0, 3, 5 and 7, where 0 means shoot at
     * once.
     */
    protected int countdownSeconds = 0;
    boolean needRefresh = false;
    boolean filterChanged = false;
    GPUImageCameraDrawerFilter drawerFilter = null;
    int filterIndex = 0;
    private boolean cameraReady = false;
    boolean isDestroyed = false;
    private float scaleFactor = 1.0F;
    /**
     * Which camera facing is in use; onResume sets it from CameraConfig, and the switch listener
     * updates it after each switch.
     */
    boolean isFrontCamera = true;
    List<Boolean> booleanList = new ArrayList<>();
    private int captureWidth = 0;
    /**
     * Height over width of the area being framed: 1.7777778 is 16:9 full screen, 1.3333334 is 4:3
     * and 1.0 is square. updateShadeLayout and composeFrame mask and crop by it, and
     * gotoPhotoShare passes it on.
     */
    private float frameAspectRatio = 1.7777778F;
    /**
     * Thickness in px of the left/right bars (shadeWidth) and top/bottom bars (shadeHeight) that
     * hide preview outside the framed area. Both are zeroed before each computation, and at most
     * one is then set.
     */
    private int shadeWidth = 0;
    private int shadeHeight = 0;
    /**
     * torchOn and torchOff are written as opposite pairs by the flash and switch listeners.
     * torchEnabled follows torchOn and picks the open or closed flash icon when an aspect mode is
     * applied.
     */
    private boolean torchOn = false;
    private boolean torchOff = true;
    boolean torchEnabled = false;
    private boolean borderSetting = false;
    /**
     * tapModeOn and tapModeOff are written as opposite pairs. While tap mode is on, onSingleTap
     * shoots instead of focusing.
     */
    private boolean tapModeOn = false;
    private boolean tapModeOff = true;
    private int shotIndex = 0;
    int lastShotIndex = 0;
    long lastFrameTime = 0L;
    long lastRecordTime = 0L;
    long captureStartTime = 0L;
    int captureCounter = 0;
    int burstCount = 10;
    int retryCount = 0;
    private long pendingTimestamp = -1L;
    private List<GPUImageFilter> filterList = new ArrayList<>();
    /**
     * Filter chain handed to stickerImage; rebuildFilterChain clears filterList and adds the
     * filters again through this group.
     */
    private CameraFilterGroup filterGroup = new CameraFilterGroup(filterList);
    private int borderIndex = 0;
    private FSFrameBorderManager.FrameShape frameShape;
    /**
     * Both fields start as RECTANGLE through a chained assignment; the aspect-mode methods then
     * set frameShape to FULLSCREEN, RECTANGLE or SQUARE.
     */
    private FSFrameBorderManager.FrameShape initialFrameShape = frameShape = FSFrameBorderManager.FrameShape.RECTANGLE;
    /**
     * Layout of the multi-part frame. Its name prefix gives the cell count in refreshFrames, and
     * its value picks the per-cell ratios in applyBorderZoom.
     */
    FSBorderInfo.BorderType borderType = FSBorderInfo.BorderType.ONE_SINGLE_RECTANGLE;
    /**
     * True for any border type other than ONE_SINGLE_RECTANGLE; while it is true, the vignette
     * toggle does not rebuild the filter chain.
     */
    private boolean hasBorder = false;
    List<int[]> framePixelsList = new ArrayList<>();
    int zoomCount = 0;
    int shotCount = 0;
    /**
     * Index of the cell being shot in a multi-part frame. refreshFrames compares it with the cell
     * count, and gotoPhotoShare sends a ratio of 1.0 once it is above 1.
     */
    int frameIndex = 0;
    private Handler uiHandler = new Handler();
    /**
     * True while a countdown runs. startCountdownTimer will not start a second one, and the Back
     * key cancels the running one.
     */
    boolean isCountingDown = false;
    private boolean screenFlash = false;
    /**
     * Whether the last part of a frame gets white border lines; read from the isDrawBorder setting
     * in loadBorderSetting.
     */
    private boolean isDrawBorder = false;
    private boolean hasSingleCamera = false;
    /**
     * Set in onResume: the first when the back (or only) camera's mounting orientation is 270, the
     * second when the front camera's is 90.
     */
    boolean isBackRotated270 = false;
    boolean isFrontRotated90 = false;
    /**
     * Bitmaps recycled and cleared by recycleFrameBitmaps.
     */
    ArrayList<Bitmap> bitmapList = new ArrayList<>();
    private ArrayList<String> pathList = new ArrayList<>();
    /**
     * 1 for photo, 2 for video; onSingleTap and highlightModeLabel branch on it.
     */
    int modeIndex = 1;
    /**
     * Longest clip in ms, 10 s; it is also the ring's total.
     */
    long videoMaxDuration = 10000L;
    long tickInterval = 100L;
    /**
     * Held while a clip is being taken; while it is true, filter swipes are ignored.
     */
    boolean shutterLocked = false;
    boolean captureDone = false;
    boolean isVideoRecording = false;
    /**
     * True when the screen was opened with the IMAGE_CAPTURE action.
     */
    boolean isImageCaptureIntent = false;
    Handler mHandler = new CameraHandler(this);
    Runnable progressRunnable = new DelayedMessageTask(this);
    private boolean photoOk = false;
    boolean filterBarShown = false;
    private boolean filterBarLock = false;
    /**
     * Zoom index this class last set. Pinches move it in steps of 2 between 0 and the camera's
     * maximum.
     */
    private int zoomLevel = 0;
    private double lastDistance = 0.0;
    /**
     * Sum of pinch distances since the last zoom step; reset to 0 whenever a step fires.
     */
    private double zoomAccumulator = 0.0;
    private boolean isTapFocusing = false;
    private int photoCount = 1;
    private int photoIndex = 0;
    private int previewRotation = 0;
    private int scaleMode = 1;
    private Matrix flipMatrix = new Matrix();
    private Matrix scaleMatrix = new Matrix();
    private boolean previewStarted = false;
    boolean videoCompleted = false;
    boolean surfaceReady = false;
    Runnable focusRunnable = new RecordLoop(this);
    Runnable startRecordRunnable = new ExecuteRunnable(this);
    private boolean darkIcons = false;
    /**
     * Gate for swipe filter changes; onResume sets it false.
     */
    boolean filterInputEnabled = false;
    private boolean hintShown = false;
    private int filterThreshold = 70;
    private List<View> textPageViews = new ArrayList<>();
    /**
     * True when height / width is at least 1.85. For example 2160 / 1080 = 2.0 is tall, while a
     * 1920 / 1080 screen (1.78) is not. Tall screens use dark mode labels and a dark pager dot
     * even in full screen.
     */
    private boolean isTallScreen = false;
    boolean countdownPending = false;
    /**
     * 0 for full screen, 1 for 4:3, 2 for square. A value above 0 marks the framed modes, where
     * updateShadeLayout draws shades, so the aspect-mode methods must set it before
     * applyFrameShape for the shades to match.
     */
    private int radioMode = 0;
    /**
     * True in the framed modes, whose white bars use black text and icons; false in full screen.
     */
    private boolean framedStyle = false;
    /**
     * False between disableViewsWhenCapture and enableViewsWhenCapture; onSingleTap ignores taps
     * while it is false.
     */
    private boolean viewsEnabled = true;
    /**
     * Position in FilterListManager's list; swipes move it with wrap-around.
     */
    int filterSlideIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setBackgroundDrawable(null);
        this.setContentView(R.layout.activity_stickercamera);
        // canOpenCamera opens and releases the camera once as a probe. finish() does not end
        // onCreate, so the steps below still run after the toast.
        if (!canOpenCamera()) {
            Toast.makeText(this, "Please open your camera permissions", Toast.LENGTH_LONG).show();
            this.finish();
        }

        AppInitializer.init(this.getApplicationContext());
        Log.i("LibStickerCamera", "\u5c4f\u5e55\u5bbd\uff1a" + ScreenUtil.getScreenWidth(this) + " \u5c4f\u5e55\u9ad8:" + ScreenUtil.getScreenHeight(this));
        if (ScreenUtil.getScreenHeight(this) / (ScreenUtil.getScreenWidth(this) * 1.0F) >= 1.85) {
            this.isTallScreen = true;
        }

        try {
            if (false) {
                throw (IOException) null;
            }

            // initViews must run before the lines below and before onResume, both of which use the
            // views, stickerImage and cameraController it creates.
            this.initViews();
        } catch (IOException e) {
            e.printStackTrace();
        }

        this.rectOnCamera = (RectOnCamera) this.findViewById(R.id.rectOnCamera);
        this.rectOnCamera.setIAutoFocus(this);
        // setupCamera runs only while the islock key under camera_sticker is absent; it is empty
        // in this class.
        if (PreferencesUtil.get(this, "camera_sticker", "islock") == null) {
            this.setupCamera();
        } else {
            this.isCameraLocked = false;
        }

        // An IMAGE_CAPTURE intent sets isImageCaptureIntent and, when there are extras, takes the
        // caller's Uri from the "output" extra. Any other action, or none, clears the flag.
        if (this.getIntent().getAction() != null) {
            if (this.getIntent().getAction().equals("android.media.action.IMAGE_CAPTURE")) {
                this.isImageCaptureIntent = true;
                Bundle extras = this.getIntent().getExtras();
                if (extras != null) {
                    this.outputUri = (Uri) extras.getParcelable("output");
                }
            } else {
                this.isImageCaptureIntent = false;
            }
        } else {
            this.isImageCaptureIntent = false;
        }

        // Six star images from the assets star folder, loaded once per creation.
        this.starNormalBitmap = BitmapUtil.getImageFromAssets(this.getResources(), "star/starNormal.png");
        this.starYellowBitmap = BitmapUtil.getImageFromAssets(this.getResources(), "star/starYellow.png");
        this.starRedBitmap = BitmapUtil.getImageFromAssets(this.getResources(), "star/starRed.png");
        this.starGreenBitmap = BitmapUtil.getImageFromAssets(this.getResources(), "star/starGreen.png");
        this.starBlueBitmap = BitmapUtil.getImageFromAssets(this.getResources(), "star/starBlue.png");
        this.star1Bitmap = BitmapUtil.getImageFromAssets(this.getResources(), "star/star1.png");
    }

    @Override
    protected void onDestroy() {
        Log.i("camlog", "onDestroy");
        // Clearing isCountingDown first means the Back handler no longer sees a countdown.
        isPaused = false;
        this.isCountingDown = false;
        // Frees the frame bitmaps, the session, the filter bar and the icon bitmaps, then hands
        // screen brightness back to the system setting.
        this.recycleFrameBitmaps();
        if (this.sessionManager != null) {
            this.sessionManager.release();
            this.sessionManager = null;
        }

        this.releaseFilterBar();
        this.recycleBitmaps();
        this.setScreenBrightness(false);
        this.isDestroyed = true;
        // The timer and the countdown view lose their listeners, and several views lose their
        // click or touch listeners, so no callback reaches this activity after it is destroyed.
        if (this.circleTimer != null) {
            this.circleTimer.setCircleTimerOver(null);
            this.circleTimer.cancel();
        }

        if (this.countDownView != null) {
            this.countDownView.setFinishListener(null);
        }

        if (this.switchButton != null) {
            this.switchButton.setOnClickListener(null);
        }

        if (this.flashlightButton != null) {
            this.flashlightButton.setOnClickListener(null);
        }

        if (this.previewView != null) {
            this.previewView.setOnTouchListener(null);
        }

        if (this.topbarImage != null) {
            this.topbarImage.setOnClickListener(null);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // During a countdown Back cancels the timer and re-enables the
        // controls, and the screen stays; otherwise goBack handles it and super.onKeyDown runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (this.isCountingDown) {
                if (this.countDownTimer != null) {
                    this.countDownTimer.cancel();
                    this.isCountingDown = false;
                    this.enableViewsWhenCapture();
                    return true;
                } else {
                    this.goBack();
                }
            } else {
                this.goBack();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        Log.i("camlog", "onPause");
        // Re-enables the controls, so a pause during a countdown or capture does not leave them
        // disabled on return.
        this.enableViewsWhenCapture();
        // A clip still recording is stopped and its file deleted through deleteMediaFile. The
        // ring, the labels and the shutter then go back to their idle look.
        if (this.isVideoRecording) {
            this.videoCompleted = false;
            this.isVideoRecording = false;
            this.shutterLocked = false;
            this.captureProgress.setProcess(0);
            this.stickerImage.stopRecording(true);
            this.deleteMediaFile(this.videoPath);
            this.setBottomToolVisible(true);
            this.captureProgress.setIsVideoOk(false);
            this.captureProgress.setVisibility(View.INVISIBLE);
            this.videoNowText.setVisibility(View.INVISIBLE);
            this.videoNowPointText.setVisibility(View.INVISIBLE);
            this.currentModeView.setVisibility(View.VISIBLE);
        }

        // Releasing here lets onResume open the camera afresh. cameraReady is cleared so that
        // onResume runs checkCameraReady again.
        if (this.cameraController != null) {
            this.cameraController.releaseCamera();
        }

        this.cameraReady = false;
        if (this.circleTimer != null) {
            this.circleTimer.cancel();
        }

        // Pending frame data and their filter types and flags are dropped.
        if (this.frameDataList != null) {
            this.frameDataList.clear();
        }

        if (this.filterTypeList != null) {
            this.filterTypeList.clear();
        }

        if (this.frameFlags != null) {
            this.frameFlags.clear();
        }

        // The sample bitmap decoded in initViews is recycled and nulled.
        if (this.filterSampleBitmap != null) {
            if (!this.filterSampleBitmap.isRecycled()) {
                this.filterSampleBitmap.recycle();
            }

            this.filterSampleBitmap = null;
        }

        isPaused = true;
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resets the capture flag, then sets the shutter layout for the static isVideoMode before
        // anything animates currentModeView.
        this.captureDone = false;
        this.updateModeButtons();
        this.radioButton.setEnabled(true);
        this.enableViewsWhenCapture();
        // Resets the static FaceParams values on every resume.
        this.setFaceParams();
        this.sessionManager = SessionManager.getInstance();
        // Frames are drawn only when a render is requested.
        this.previewView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        // Resets frameAspectRatio to 16:9 and reads the border-line setting; loadCameraConfig
        // later replaces the ratio with the stored one.
        this.loadBorderSetting();
        this.borderInfo = new FSBorderInfo();
        // Starts from a single-rectangle border sized screen width by screen width;
        // applyFrameBorder later re-inits it with the full screen size.
        this.borderInfo.init(ScreenUtil.getScreenWidth(this.getApplicationContext()), ScreenUtil.getScreenWidth(this.getApplicationContext()), FSBorderInfo.BorderType.ONE_SINGLE_RECTANGLE);
        Log.i("LibStickerCamera", "camera resume total1:" + Runtime.getRuntime().totalMemory());
        // cameraController is made in initViews; without it the activity just closes.
        if (this.cameraController == null) {
            this.exitActivity();
            return;
        }

        this.loadSettings();
        if (CameraConfig.isFrontCamera()) {
            this.isFrontCamera = true;
            this.cameraController.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_FRONT);
        } else {
            this.isFrontCamera = false;
            this.cameraController.setCameraFacing(Camera.CameraInfo.CAMERA_FACING_BACK);
        }

        // Opening the camera has two failure paths. An Exception from openCamera is logged and the
        // activity exits at once. Any other Throwable reaches the outer catch with exiting still
        // false, which shows the permission toast and closes. If exitActivity itself throws,
        // exiting is true and the outer catch passes the failure on.
        boolean cameraMissing = false;
        boolean exiting = false;
        try {
            try {
                this.cameraController.openCamera(this.screenWidth, this.screenHeight);
                if (this.cameraController.camera == null) {
                    cameraMissing = true;
                } else {
                    List<String> supportedFocusModes = this.cameraController.camera.getParameters().getSupportedFocusModes();
                    if (supportedFocusModes != null) {
                        supportedFocusModes.clear();
                    }
                }
            } catch (Exception e) {
                Log.e("LibStickerCamera", e.getMessage());
                exiting = true;
                this.exitActivity();
                return;
            }
        } catch (Throwable t) {
            // A failure raised while already exiting is passed on.
            if (exiting) {
                throw t;
            }

            Toast.makeText(this, R.string.prompt_camera_permission, Toast.LENGTH_LONG).show();
            this.closeActivity();
            return;
        }

        // A null Camera after openCamera is treated like a refused permission.
        if (cameraMissing) {
            Toast.makeText(this, R.string.prompt_camera_permission, Toast.LENGTH_LONG).show();
            this.closeActivity();
            return;
        }

        this.isCapturing = false;
        this.captureState = 1;
        this.capturedCount = 0;
        // Restores the vignette toggle from CameraConfig and writes the value back unchanged.
        // Throughout this class the pink accent colour marks an active tool and white an inactive
        // one.
        if (CameraConfig.isVignetteOn()) {
            this.vignetteImage.setImageBitmap(this.vignetteOnBitmap);
            this.vignetteText.setTextColor(Color.argb(255, 255, 60, 95));
            this.vignetteOn = true;
            CameraConfig.setVignetteOn(this.vignetteOn);
        } else {
            this.vignetteImage.setImageBitmap(this.vignetteOffBitmap);
            this.vignetteOn = false;
            CameraConfig.setVignetteOn(this.vignetteOn);
        }

        // Grid lines show only when the stored setting is on.
        if (CameraConfig.isGridLineOn()) {
            this.gridImage.setImageBitmap(this.gridOnBitmap);
            this.gridText.setTextColor(Color.argb(255, 255, 60, 95));
            this.gridOn = true;
            CameraConfig.setGridLineOn(this.gridOn);
            this.gridView.setVisibility(View.VISIBLE);
        } else {
            this.gridImage.setImageBitmap(this.gridOffBitmap);
            this.gridOn = false;
            CameraConfig.setGridLineOn(this.gridOn);
            this.gridView.setVisibility(View.INVISIBLE);
        }

        // A stored countdown of 3, 5, 7 or 0 sets the matching icon. Any other stored value keeps
        // countdownSeconds as stored and leaves the icon unchanged.
        this.countdownSeconds = CameraConfig.getCountdown();
        int seconds = this.countdownSeconds;
        if (seconds == 3) {
            this.countdownSeconds = 3;
            this.countdownImage.setImageBitmap(this.countdownThreeBitmap);
            this.countdownText.setTextColor(Color.argb(255, 255, 60, 95));
        } else if (seconds == 5) {
            this.countdownSeconds = 5;
            this.countdownImage.setImageBitmap(this.countdownFiveBitmap);
            this.countdownText.setTextColor(Color.argb(255, 255, 60, 95));
        } else if (seconds == 7) {
            this.countdownSeconds = 7;
            this.countdownImage.setImageBitmap(this.countdownSevenBitmap);
            this.countdownText.setTextColor(Color.argb(255, 255, 60, 95));
        } else if (seconds == 0) {
            this.countdownSeconds = 0;
            this.countdownImage.setImageBitmap(this.countdownOffBitmap);
            this.countdownText.setTextColor(Color.argb(255, 255, 255, 255));
        }

        // With tap mode on, the first supported focus mode out of continuous-picture,
        // continuous-video and auto is set, in that order. If none is supported, the parameters
        // are written back unchanged. Any running autofocus is then cancelled.
        if (CameraConfig.isTapModeOn()) {
            this.tapModeOff = false;
            this.tapModeOn = true;
            CameraConfig.setTapModeOn(this.tapModeOn);
            this.tapModeText.setTextColor(Color.argb(255, 255, 60, 95));
            this.tapModeImage.setImageBitmap(this.tapOnBitmap);
            Camera.Parameters parameters = this.cameraController.camera.getParameters();
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            if (supportedFocusModes.contains("continuous-picture")) {
                parameters.setFocusMode("continuous-picture");
            } else if (supportedFocusModes.contains("continuous-video")) {
                parameters.setFocusMode("continuous-video");
            } else if (supportedFocusModes.contains("auto")) {
                parameters.setFocusMode("auto");
            }

            this.cameraController.camera.setParameters(parameters);
            this.cameraController.camera.cancelAutoFocus();
        } else {
            this.tapModeOff = true;
            this.tapModeOn = false;
            this.tapModeImage.setImageBitmap(this.tapOffBitmap);
        }

        this.updateFlashButton();
        // Overwrites filterType, the border setting, frameAspectRatio, borderIndex and
        // countdownSeconds with CameraConfig's stored values; the filter lookup below depends on
        // this.
        this.loadCameraConfig();
        // cameraReady is false after onPause, so every resume re-checks the camera.
        if (!this.cameraReady) {
            this.checkCameraReady();
        }

        // Finds the stored type in a fixed list of fifteen, records its index (SURI gives
        // filterPosition 1) and shows its name. A type missing from the list shows no hint and
        // leaves filterPosition as it was; a null type becomes NOFILTER.
        if (this.filterType != null) {
            GPUFilterType[] types = {GPUFilterType.NOFILTER, GPUFilterType.SURI, GPUFilterType.TAYLOR,
                    GPUFilterType.MONROE, GPUFilterType.SHIRLEY, GPUFilterType.HEPBURN, GPUFilterType.LILIANE,
                    GPUFilterType.ALSA, GPUFilterType.GARBO, GPUFilterType.INGRID, GPUFilterType.MIHO,
                    GPUFilterType.BETTY, GPUFilterType.SOPHIA, GPUFilterType.CLARENDON, GPUFilterType.DOGPATCH};
            int index = 0;
            for (GPUFilterType type : types) {
                if (type == this.filterType) {
                    this.showHint(this.filterTypeName(type));
                    this.filterPosition = index;
                    break;
                }

                ++index;
            }
        } else {
            this.filterType = GPUFilterType.NOFILTER;
            this.showHint(this.filterTypeName(this.filterType));
        }

        // With no filter chosen yet, an ACV curve filter from the app assets becomes the default;
        // a custom filter choice skips it.
        if (this.currentFilter == null && !this.isCustomFilter) {
            this.currentFilter = GPUImageFilterCreator.createACVCurveFilter(this.getApplicationContext(), "filter/camera_filter/6romance.acv");
        }

        CameraConfig.setOutputUri(null);
        this.previewView.setVisibility(View.VISIBLE);
        // Forgets any composed frame; the first part of the next frame allocates a new one.
        this.frameBitmap = null;
        this.savedZoom = CameraConfig.getZoom();
        // The front camera gets full screen brightness; switching cameras later turns it on or off
        // to match.
        if (this.cameraController.isFrontCamera()) {
            this.setScreenBrightness(true);
            this.screenFlash = true;
        }

        // With fewer than two cameras, id 0 is used alone. Otherwise id 1 is read as the front
        // camera and id 0 as the back one.
        if (Camera.getNumberOfCameras() < 2) {
            this.singleCameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(0, this.singleCameraInfo);
            this.hasSingleCamera = true;
        } else {
            this.frontCameraInfo = new Camera.CameraInfo();
            this.backCameraInfo = new Camera.CameraInfo();
            Camera.getCameraInfo(1, this.frontCameraInfo);
            Camera.getCameraInfo(0, this.backCameraInfo);
        }

        int orientation;
        if (this.hasSingleCamera) {
            orientation = this.singleCameraInfo.orientation;
        } else {
            if (this.frontCameraInfo != null) {
                orientation = this.frontCameraInfo.orientation;
                // Orientations are folded into the range 1 to 360: 450 becomes 90, -90 becomes
                // 270, and 0 becomes 360, not 0.
                if (orientation >= 360) {
                    orientation %= 360;
                } else if (orientation <= 0) {
                    orientation = orientation % 360 + 360;
                }

                if (orientation == 90) {
                    this.isFrontRotated90 = true;
                } else {
                    this.isFrontRotated90 = false;
                }
            } else {
                orientation = 0;
            }

            // With two cameras, the back camera's raw orientation replaces the front one's. The
            // check below therefore sees the back (or only) camera, folded the same way.
            if (this.backCameraInfo != null) {
                orientation = this.backCameraInfo.orientation;
            }
        }

        if (orientation >= 360) {
            orientation %= 360;
        } else if (orientation <= 0) {
            orientation = orientation % 360 + 360;
        }

        Log.i("camlog", "rotateNum:" + orientation);
        if (orientation == 270) {
            this.isBackRotated270 = true;
        } else {
            this.isBackRotated270 = false;
        }

        Log.i("camlog", "isBackRotate270:" + this.isBackRotated270);
        // Mode switching, camera switching and filter swipes are turned off here, after the
        // earlier enableViewsWhenCapture calls.
        this.surfaceReady = false;
        this.radioButton.setEnabled(false);
        this.switchButton.setEnabled(false);
        this.filterInputEnabled = false;
        Log.i("camtb", "onresume  setEnabled(false)");
        // Applies the stored aspect mode; an unknown value falls back to full screen.
        switch (CameraConfig.cameraRadio) {
            case RADIO_9_16:
                this.setFullscreenMode();
                break;
            case RADIO_3_4:
                this.setFourThreeMode();
                break;
            case RADIO_1_1:
                this.setSquareMode();
                break;
            default:
                this.setFullscreenMode();
                break;
        }

        // Rebuilt once more after the mode method, which has already rebuilt the chain inside
        // applyFrameShape.
        this.rebuildFilterChain();
        this.showFirstLaunchHint();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Sets frameAspectRatio for the cell about to be shot and redraws the shades, chosen by
     * borderType and frameIndex. Most layouts change the ratio only after the first cell. The FOUR
     * and THREE_LEFTTBOTTOM layouts set one ratio for cell 1 and another for every other cell.
     * Each rectangle value is the square value times 4/3: for example, cell 1 of
     * THREE_LEFTTBOTTOM_SMALL_SQUARE gives 0.6666667, and the rectangle version gives 0.8888889.
     */
    final void applyBorderZoom() {
        switch (this.borderType) {
            case THREE_LEFT_SQUARE:
                if (this.frameIndex > 0) {
                    this.frameAspectRatio = 1.0F;
                    this.updateShadeLayout();
                }
                break;
            case THREE_TOP_SQUARE:
                if (this.frameIndex > 0) {
                    this.frameAspectRatio = 1.0F;
                    this.updateShadeLayout();
                }
                break;
            case FOUR_RIGHTTOP_SMALL_SQUARE:
                if (this.frameIndex == 1) {
                    this.frameAspectRatio = 1.5F;
                    this.updateShadeLayout();
                } else {
                    this.frameAspectRatio = 1.0F;
                    this.updateShadeLayout();
                }
                break;
            case THREE_LEFTTBOTTOM_SMALL_SQUARE:
                if (this.frameIndex == 1) {
                    this.frameAspectRatio = 0.6666667F;
                    this.updateShadeLayout();
                } else {
                    this.frameAspectRatio = 2.0F;
                    this.updateShadeLayout();
                }
                break;
            case TWO_BOTTOM_SMALL_SQUARE:
                if (this.frameIndex > 0) {
                    this.frameAspectRatio = 0.33333334F;
                    this.updateShadeLayout();
                }
                break;
            case THREE_LEFT_RECTANGLE:
                if (this.frameIndex > 0) {
                    this.frameAspectRatio = 1.3333334F;
                    this.updateShadeLayout();
                }
                break;
            case THREE_TOP_RECTANGLE:
                // This case tests capturedCount rather than frameIndex.
                if (this.capturedCount > 0) {
                    this.frameAspectRatio = 1.3333334F;
                    this.updateShadeLayout();
                }
                break;
            case FOUR_RIGHTTOP_SMALL_RECTANGLE:
                if (this.frameIndex == 1) {
                    this.frameAspectRatio = 2.0F;
                    this.updateShadeLayout();
                } else {
                    this.frameAspectRatio = 1.3333334F;
                    this.updateShadeLayout();
                }
                break;
            case THREE_LEFTTBOTTOM_SMALL_RECTANGLE:
                if (this.frameIndex == 1) {
                    this.frameAspectRatio = 0.8888889F;
                    this.updateShadeLayout();
                } else {
                    this.frameAspectRatio = 2.6666667F;
                    this.updateShadeLayout();
                }
                break;
            case TWO_BOTTOM_SMALL_RECTANGLE:
                if (this.frameIndex > 0) {
                    this.frameAspectRatio = 0.44444445F;
                    this.updateShadeLayout();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Recycles every live bitmap in bitmapList and empties it, then recycles overlayBitmap. Null
     * and already recycled entries are skipped, so a second call is harmless.
     */
    void recycleFrameBitmaps() {
        if (this.bitmapList != null && this.bitmapList.size() > 0) {
            for (int i = 0; i < this.bitmapList.size(); ++i) {
                Bitmap bitmap = this.bitmapList.get(i);
                if (bitmap != null && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            }

            this.bitmapList.clear();
        }

        if (this.overlayBitmap != null && !this.overlayBitmap.isRecycled()) {
            this.overlayBitmap.recycle();
            this.overlayBitmap = null;
        }
    }

    /**
     * Switches the screen into its recording look: the filter bar slides away, the bottom tools
     * and both shutters hide, and the ring and recording labels appear. The delayed record thread
     * starts only when videoSize is set; onSingleTap checks for a size before calling this.
     */
    final void prepareVideoCapture() {
        this.hideFilterBar(false);
        this.setBottomToolVisible(false);
        if (this.filterBar != null && this.filterBarShown) {
            this.filterBarShown = false;
            this.isFilterBarActive = false;
            this.filterBar.setVisibility(View.GONE);
        }

        this.captureProgress.setIsVideoOk(false);
        this.captureProgress.setVisibility(View.VISIBLE);
        this.videoNowText.setVisibility(View.VISIBLE);
        this.videoNowPointText.setVisibility(View.VISIBLE);
        this.videoButton.setVisibility(View.GONE);
        this.photoButton.setVisibility(View.GONE);
        if (this.videoSize != null) {
            new Thread(new DelayedRecordStarter(this)).start();
        }
    }

    /**
     * The preference marker is written before the hint view is added, so the hint appears only
     * once until the app's preferences are cleared.
     */
    private void showFirstLaunchHint() {
        if (PreferencesUtil.get(this, "camera_launch_times", "first_launch") == null) {
            PreferencesUtil.save(this, "camera_launch_times", "first_launch", "has_launch");
            FilterNextHintView filterNextHintView = new FilterNextHintView(this);
            this.hintContainer.addView(filterNextHintView);
        }
    }

    /**
     * Marks the camera ready. When the controller has no camera yet, it posts DeferredEndCheckTask
     * to mHandler 50 ms later; an exception from getCamera is only printed.
     */
    final void checkCameraReady() {
        this.cameraReady = true;
        try {
            if (this.cameraController.getCamera() == null) {
                this.mHandler.postDelayed(new DeferredEndCheckTask(this), 50L);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sizes four shade views so the preview shows only an area of height / width =
     * frameAspectRatio, centred in the surface. A surface wider than that area has its spare width
     * split into left and right bars; otherwise its spare height goes to top and bottom bars. For
     * example, a 1080 x 1440 surface gets 180 px top and bottom bars at ratio 1.0, and 180 px left
     * and right bars at ratio 2.0. In full screen (radioMode 0) both sizes are zero.
     */
    private void updateShadeLayout() {
        boolean wideSurface = this.surfaceWidth >= this.surfaceHeight / this.frameAspectRatio;
        this.shadeWidth = 0;
        this.shadeHeight = 0;
        if (this.radioMode > 0) {
            if (wideSurface) {
                this.shadeWidth = Math.abs((int) ((this.surfaceWidth - this.surfaceHeight / this.frameAspectRatio) / 2.0F));
            } else {
                this.shadeHeight = Math.abs((int) ((this.surfaceHeight - this.surfaceWidth * this.frameAspectRatio) / 2.0F));
            }
        }

        View leftShade = this.findViewById(R.id.left_shade);
        View rightShade = this.findViewById(R.id.right_shade);
        View topShade = this.findViewById(R.id.top_shade);
        View bottomShade = this.findViewById(R.id.bottom_shade);
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) leftShade.getLayoutParams();
        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) rightShade.getLayoutParams();
        RelativeLayout.LayoutParams topParams = (RelativeLayout.LayoutParams) topShade.getLayoutParams();
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) bottomShade.getLayoutParams();
        // Sizes are copied only when all four views have RelativeLayout params.
        if (leftParams != null && rightParams != null && topParams != null && bottomParams != null) {
            rightParams.width = leftParams.width = this.shadeWidth;
            bottomParams.height = topParams.height = this.shadeHeight;
        }

        leftShade.setLayoutParams(leftParams);
        rightShade.setLayoutParams(rightParams);
        topShade.setLayoutParams(topParams);
        bottomShade.setLayoutParams(bottomParams);
    }

    /**
     * White paint with a 10 px stroke; drawFrameOverlay offsets each edge line by half that width
     * so the whole stroke lands inside the frame.
     */
    private Paint createStrokePaint() {
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(10.0F);
        return paint;
    }

    /**
     * Each value may be null when the setting was never saved. timeStamp and timeFormat travel to
     * the photo screen, while shutterSound and frontMirror are only stored.
     */
    private void loadSettings() {
        this.shutterSound = PreferencesUtil.get(this.getApplicationContext(), "setting", "shutter_sound");
        this.frontMirror = PreferencesUtil.get(this.getApplicationContext(), "setting", "frontmirror");
        this.timeStamp = PreferencesUtil.get(this.getApplicationContext(), "setting", "time_stamp");
        this.timeFormat = PreferencesUtil.get(this.getApplicationContext(), "setting", "time_format");
    }

    /**
     * A hold on the shutter starts a clip and puts the ring in its place, but the finger's touch
     * stays with the hidden shutter: its release is handed to the ring once the shutter has had it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Read before super handles the event, since a View normally clears its pressed state when
        // it handles ACTION_UP.
        boolean held = event.getAction() == MotionEvent.ACTION_UP && this.photoButton != null && this.photoButton.isPressed()
                && this.captureProgress.getVisibility() == View.VISIBLE;
        boolean handled = super.dispatchTouchEvent(event);
        if (held) {
            this.captureProgress.dispatchTouchEvent(event);
        }
        return handled;
    }

    private void closeActivity() {
        this.finish();
    }

    /**
     * The photo shutter takes both a click and a long click; the video shutter takes only a click.
     */
    private void bindBottomButtons() {
        this.videoButton = this.findViewById(R.id.bt_video);
        this.videoButton.setOnClickListener(new CameraCaptureClickListener(this));
        this.photoButton = this.findViewById(R.id.bt_camera);
        this.photoButton.setOnClickListener(new TakePhotoClickListener(this));
        this.photoButton.setOnLongClickListener(new VideoLongClickListener(this));
    }

    /**
     * Builds four pages in order: a blank layout3 page, the photo label, the video label and
     * another blank layout3 page. highlightModeLabel colours the first child of the two label
     * pages, and an offscreen limit of 3 keeps all four pages alive.
     */
    private void initTextSwitchView() {
        this.textSwitchView = (CameraTextSwitchView) this.findViewById(R.id.vp_text_id);
        this.textSwitchView.setOffscreenPageLimit(3);
        this.inflater = LayoutInflater.from(this);
        View firstPage = this.inflater.inflate(R.layout.vp_text_layout3, null);
        this.videoLabelPage = (ViewGroup) this.inflater.inflate(R.layout.vp_text_layout1, null);
        this.photoLabelPage = (ViewGroup) this.inflater.inflate(R.layout.vp_text_layout2, null);
        View lastPage = this.inflater.inflate(R.layout.vp_text_layout3, null);
        this.pointImage = (ImageView) this.findViewById(R.id.point_textswitch);
        this.textPageViews.add(firstPage);
        this.textPageViews.add(this.photoLabelPage);
        this.textPageViews.add(this.videoLabelPage);
        this.textPageViews.add(lastPage);
        this.textPageAdapter = new TextPagerAdapter(this.textPageViews);
        this.textPageAdapter.setOnItemClickListener(new CameraTabListener(this));
        this.textSwitchView.setAdapter(this.textPageAdapter);
        this.textSwitchView.addOnPageChangeListener(new CameraPageChangeListener(this));
        this.pagerLayout.setOnTouchListener(new TouchForwardListener(this));
    }

    /**
     * The interval and frame icons go through decodeResource, which scales for screen density. The
     * rest go through loadRawBitmap, which decodes the raw file with no density scaling.
     */
    private void loadBitmaps() {
        this.intervalOffBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.camera_interval_off);
        this.intervalTwoBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.camera_interval_two);
        this.intervalFourBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.camera_interval_four);
        this.frameOffBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.camera_frame_off);
        this.frameOnBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.camera_frame_on);
        this.autoFlashBitmap = this.loadRawBitmap(R.drawable.lightflash_auto);
        this.lightOpenBitmap = this.loadRawBitmap(R.drawable.lightflash_open);
        this.lightCloseBitmap = this.loadRawBitmap(R.drawable.lightflash_close);
        this.lightOpenBlackBitmap = this.loadRawBitmap(R.drawable.lightflash_open_black);
        this.lightCloseBlackBitmap = this.loadRawBitmap(R.drawable.lightflash_close_black);
        this.countdownOffBitmap = this.loadRawBitmap(R.drawable.camera_countdown_close);
        this.countdownThreeBitmap = this.loadRawBitmap(R.drawable.camera_countdown_three);
        this.countdownFiveBitmap = this.loadRawBitmap(R.drawable.camera_countdown_five);
        this.countdownSevenBitmap = this.loadRawBitmap(R.drawable.camera_countdown_seven);
        this.vignetteOnBitmap = this.loadRawBitmap(R.drawable.camera_vignette);
        this.vignetteOffBitmap = this.loadRawBitmap(R.drawable.camera_vignette_close);
        this.gridOnBitmap = this.loadRawBitmap(R.drawable.btn_gridline);
        this.gridOffBitmap = this.loadRawBitmap(R.drawable.btn_gridline_close);
        this.tapOnBitmap = this.loadRawBitmap(R.drawable.camera_btn_tap);
        this.tapOffBitmap = this.loadRawBitmap(R.drawable.camera_btn_tap_close);
        this.beautyOnBitmap = this.loadRawBitmap(R.drawable.camera_btn_beauty_open);
        this.beautyOffBitmap = this.loadRawBitmap(R.drawable.camera_btn_beauty_close);
        this.bottomFilterBitmap = this.loadRawBitmap(R.drawable.img_camera_bottom_filter);
        this.cameraWhiteIcon = this.loadRawBitmap(R.drawable.icon_camera_white);
        this.cameraNormalIcon = this.loadRawBitmap(R.drawable.icon_camera_normal);
        this.videoWhiteIcon = this.loadRawBitmap(R.drawable.icon_video_big_white);
        this.videoNormalIcon = this.loadRawBitmap(R.drawable.icon_video_big);
    }

    /**
     * Order matters here. stickerImage must exist before CameraController is built around it, and
     * the bitmaps load before anything shows them. toolsView must exist before its child views are
     * wired, bottomTool is looked up before layoutPreviewSize sizes it, and pagerLayout is found
     * before initTextSwitchView gives it a touch listener.
     */
    private void initViews() {
        Log.i("LibStickerCamera", "camera init total1:" + Runtime.getRuntime().totalMemory());
        this.screenWidth = ScreenUtil.getScreenWidth(this.getApplicationContext());
        this.screenHeight = ScreenUtil.getScreenHeight(this.getApplicationContext());
        this.previewView = (GLSurfaceView) this.findViewById(R.id.camera_preview);
        this.stickerImage = new GPUStickerImage(this.getApplicationContext());
        this.stickerImage.setGLSurfaceView(this.previewView, false);
        this.stickerImage.setScaleType(GPUStickerImage.ScaleType.CENTER_CROP);
        this.stickerImage.setPreviewFrameListener(new StickerFrameCallback(this));
        this.stickerImage.setRenderListener(new EmptyPreviewCallback(this));
        this.executor = Executors.newSingleThreadExecutor();
        this.videoNowText = (TextView) this.findViewById(R.id.tv_videonow);
        this.videoNowPointText = (TextView) this.findViewById(R.id.tv_videonow_point);
        this.captureProgress = (CircularProgressView) this.findViewById(R.id.mCapture);
        // The ring counts in milliseconds up to videoMaxDuration.
        this.captureProgress.setTotal((int) this.videoMaxDuration);
        this.captureProgress.setmNormalColor(Color.WHITE);
        this.captureProgress.setmSecondColor(Color.WHITE);
        this.captureProgress.setmVideoProcessColor(-50081);
        this.captureProgress.setOnTouchListener(new VideoTouchListener(this));
        this.cameraHelper = new CameraHelper(this.getApplicationContext());
        this.cameraController = new CameraController(this, this.cameraHelper, this.stickerImage);
        this.cameraController.setCameraListener(new ShowMessageCallback(this));
        this.pagerLayout = this.findViewById(R.id.ly_vp);
        this.starSwitchView = (StarSwitchView) this.findViewById(R.id.starswitchview_id);
        this.starSwitchView.setOnStarSwitchViewListener(new StickerCameraStarProgressListener(this));
        this.starSwitchView.setDefaultProgress(0.5F);
        this.loadBitmaps();
        this.radioButton = this.findViewById(R.id.ly_camera_topbar_radio);
        this.radioButton.setOnClickListener(new CameraDelayClickListener(this));
        this.radioImage = (ImageView) this.findViewById(R.id.img_camera_topbar_radio);
        this.albumImage = (ImageView) this.findViewById(R.id.img_camera_bottombar_album);
        this.albumButton = this.findViewById(R.id.ly_camera_bottombar_album);
        this.albumButton.setOnClickListener(new CameraShutterClickListener(this));
        this.moreButton = this.findViewById(R.id.ly_camera_topbar_more);
        this.moreButton.setOnClickListener(new CameraViewClickListener(this));
        this.moreImage = (ImageView) this.findViewById(R.id.img_camera_topbar_more);
        this.switchButton = this.findViewById(R.id.ly_camera_topbar_switch);
        this.switchButton.setOnClickListener(new SwitchCameraClickListener());
        this.switchImage = (ImageView) this.findViewById(R.id.img_camera_topbar_switch);
        this.backButton = this.findViewById(R.id.ly_camera_topbar_back);
        this.backButton.setOnClickListener(new BackClickListener());
        this.backImage = (ImageView) this.findViewById(R.id.img_camera_topbar_back);
        this.toolsView = new CameraToolsView(this);
        this.flashlightButton = this.findViewById(R.id.ly_camera_topbar_flashlight);
        this.flashlightButton.setOnClickListener(new FlashClickListener());
        this.flashImage = (ImageView) this.findViewById(R.id.img_camera_topbar_flashlight);
        this.countdownButton = this.toolsView.countdownLayout;
        this.countdownButton.setOnClickListener(new CountdownClickListener());
        this.countdownImage = this.toolsView.countdownImage;
        this.vignetteButton = this.toolsView.vignetteLayout;
        this.vignetteButton.setOnClickListener(new VignetteClickListener());
        this.vignetteImage = this.toolsView.vignetteImage;
        this.gridButton = this.toolsView.gridLayout;
        this.gridButton.setOnClickListener(new GridLineClickListener());
        this.gridImage = this.toolsView.gridImage;
        this.tapModeButton = this.toolsView.tapLayout;
        this.tapModeButton.setOnClickListener(new TapModeClickListener());
        this.tapModeImage = this.toolsView.tapImage;
        this.vignetteText = this.toolsView.vignetteText;
        this.gridText = this.toolsView.gridText;
        this.countdownText = this.toolsView.countdownText;
        this.tapModeText = this.toolsView.tapText;
        this.toolbarLayout = (FrameLayout) this.findViewById(R.id.toolbar);
        this.bottomTool = (LinearLayout) this.findViewById(R.id.bottom_tool);
        this.filterButton = this.findViewById(R.id.camera_filter);
        this.filterButton.setOnClickListener(new BottomFilterClickListener());
        this.filterImage = (ImageView) this.findViewById(R.id.camera_filter);
        this.filterSampleBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.camera_filter_sample);
        this.circleTimer = (CircleTimer) this.findViewById(R.id.circleTimer);
        this.circleTimer.setCircleTimerOver(new CountdownFinishListener(this));
        this.frameTable = (FrameLayout) this.findViewById(R.id.frameTable);
        this.toolbarContainer = (FrameLayout) this.findViewById(R.id.toolbar_container);
        this.lightView = (TakePictureLightView) this.findViewById(R.id.lightView);
        this.countDownView = (CountDownTimerView) this.findViewById(R.id.countDownView);
        this.countDownView.setFinishListener(new CountDownListener(this));
        this.hintMessage = (ShowMessage) this.findViewById(R.id.show_message);
        this.hintMessage.setIsShouldDisable(false);
        this.countdownMessage = (ShowMessage) this.findViewById(R.id.show_message_countdown);
        this.countdownMessage.setIsShouldDisable(true);
        this.layoutPreviewSize();
        this.gridView = (CameraGridView) this.findViewById(R.id.grid_line_layout);
        this.radioView = new CameraRadioView(this);
        this.radioView.setOnCameraRadioViewItemClickListener(new BorderRadioListener(this));
        this.hintContainer = (ViewGroup) this.findViewById(R.id.filter_next_hint_container);
        this.bindBottomButtons();
        this.initTextSwitchView();
    }

    /**
     * Splits the screen into a preview area of three quarters and a bottom bar of one quarter, and
     * starts the preview surface at screen width by 16:9. On a 1080 x 1920 screen this gives a 480
     * px bottom bar, a 1080 x 1440 preview area and a 1080 x 1920 surface.
     */
    private void layoutPreviewSize() {
        this.bottomBarHeight = ScreenUtil.getScreenHeight(this) / 4;
        this.previewAreaHeight = this.bottomBarHeight * 3;
        View content = this.findViewById(R.id.camera_content);
        LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) content.getLayoutParams();
        contentParams.width = this.screenWidth;
        contentParams.height = this.bottomBarHeight * 3;
        content.setLayoutParams(contentParams);
        FrameLayout.LayoutParams bottomToolParams = (FrameLayout.LayoutParams) this.bottomTool.getLayoutParams();
        bottomToolParams.height = this.bottomBarHeight;
        this.bottomTool.setLayoutParams(bottomToolParams);
        FrameLayout shutterContainer = (FrameLayout) this.findViewById(R.id.ly_shutter_container);
        FrameLayout.LayoutParams shutterParams = (FrameLayout.LayoutParams) shutterContainer.getLayoutParams();
        shutterParams.height = this.bottomBarHeight;
        shutterContainer.setLayoutParams(shutterParams);
        this.mainLayout = (RelativeLayout) this.findViewById(R.id.ly_main);
        FrameLayout.LayoutParams mainParams = (FrameLayout.LayoutParams) this.mainLayout.getLayoutParams();
        this.surfaceWidth = this.screenWidth;
        this.surfaceHeight = (int) (this.surfaceWidth * 1.7778);
        mainParams.height = this.surfaceHeight;
        mainParams.width = this.surfaceWidth;
        this.mainLayout.setLayoutParams(mainParams);
        this.tipOffsetPx = ScreenUtil.dip2px(this, 120.0F);
        this.bottomPanelHeight = this.bottomBarHeight;
        // tipBottomMargin sits 50 dp above the bottom panel; the no-face tip layout gets a bottom
        // margin 80 dp above it.
        this.tipBottomMargin = this.bottomPanelHeight + ScreenUtil.dip2px(this, 50.0F);
        this.noFaceTipText = (TextView) this.findViewById(R.id.txt_noface_tips);
        this.noFaceTipLayout = (FrameLayout) this.findViewById(R.id.ly_noface_tips);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.noface_tips_anim);
        this.noFaceTipText.startAnimation(animation);
        ((FrameLayout.LayoutParams) this.noFaceTipLayout.getLayoutParams()).bottomMargin = this.bottomPanelHeight + ScreenUtil.dip2px(this, 80.0F);
    }

    /**
     * Switches to square mode with its white bars and dark icons. From another framed mode, it
     * only resets the frame shape and restarts the preview. From full screen, it first fits a 3:4
     * surface into the preview area. radioMode is set to 2 before applyFrameShape so the shade
     * sizes are computed for a framed mode.
     */
    final void setSquareMode() {
        this.albumImage.setImageResource(R.drawable.img_camera_bottom_album_black);
        this.radioImage.setImageResource(R.drawable.img_camera_radio_square);
        this.applyFramedStyle();
        if (this.torchEnabled) {
            this.flashImage.setImageBitmap(this.lightOpenBlackBitmap);
        } else {
            this.flashImage.setImageBitmap(this.lightCloseBlackBitmap);
        }

        this.setTopbarDarkIcons();
        this.frameShape = FSFrameBorderManager.FrameShape.SQUARE;
        if (this.radioMode > 0) {
            this.radioMode = 2;
            this.applyFrameShape(this.frameShape);
            new Thread(new RestartPreviewTask()).start();
        } else {
            this.radioMode = 2;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.mainLayout.getLayoutParams();
            int width = this.screenWidth;
            int areaHeight = this.previewAreaHeight;
            // Fits a 3:4 surface. If the screen is wider than three quarters of the area height,
            // the height fills the area; otherwise the width fills it and the surface is centred
            // vertically. With width 1080 and area 1440, 1080 is not above 1080, so the surface is
            // 1080 x 1440 with no top margin; with an area of 1200 it becomes 900 x 1200.
            if (width > areaHeight * 3 / 4) {
                this.surfaceHeight = areaHeight;
                this.surfaceWidth = areaHeight * 3 / 4;
                params.topMargin = 0;
            } else {
                this.surfaceWidth = width;
                this.surfaceHeight = width * 4 / 3;
                params.topMargin = (areaHeight - width * 4 / 3) / 2;
            }

            params.height = this.surfaceHeight;
            params.width = this.surfaceWidth;
            this.mainLayout.setLayoutParams(params);
            this.applyFrameShape(this.frameShape);
            // Without a fixed preview ratio, the renderer centre-crops and a ready listener is
            // set. With one, RestartPreviewTask restarts the preview a second later.
            if (!CameraConfig.isFixedPreviewRatio()) {
                this.stickerImage.setScaleType(GPUStickerImage.ScaleType.CENTER_CROP);
                this.stickerImage.setPreviewReadyListener(new StandardStickerImageCallback(this));
            } else {
                new Thread(new RestartPreviewTask()).start();
            }
        }
    }

    /**
     * Stopping hands straight over to the video share screen. Starting needs outputFile and
     * videoSize already set, and passes the size's height before its width.
     */
    final void toggleVideoRecording() {
        if (this.isVideoRecording) {
            this.isVideoRecording = false;
            this.gotoShare(2);
        } else {
            this.isVideoRecording = true;
            Log.i("camvideo", "startRecording  mSurfaceWidth:" + this.surfaceWidth + "  mSurfaceHeight:" + this.surfaceHeight);
            Log.i("camvideo", "startRecording  suitVideoSize h:" + this.videoSize.height + "  suitVideoSize w:" + this.videoSize.width);
            this.stickerImage.startRecording(this.outputFile, this.videoSize.height, this.videoSize.width, true);
        }
    }

    /**
     * A new bar is built on every call after the old one is disposed. The
     * slide-in runs only when the bar was not already active: it rises from bottomBarHeight to 0
     * while the shutter shrinks to 0.6 and moves down 50 dp.
     */
    private void showFilterBar() {
        this.filterBarShown = true;
        this.toolbarLayout.removeAllViews();
        if (this.filterBar != null) {
            this.filterBar.dispose();
            this.filterBar = null;
            this.isFilterBarActive = false;
        }

        this.filterBar = new FilterBarTheme2View(this, this.bottomPanelHeight);
        if (this.framedStyle) {
            this.filterBar.setBgColor(Color.argb(255, 255, 255, 255));
            this.filterBar.setTextColor(Color.argb(255, 0, 0, 0));
        } else {
            this.filterBar.setBgColor(Color.argb(125, 0, 0, 0));
            this.filterBar.setTextColor(Color.argb(255, 255, 255, 255));
        }

        this.filterBar.setOnFilterBarTheme2ViewItemClickListener(new FilterSelectListener(this));
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.filterBar.getLayoutParams();
        // A new bar without params gets full width, bottomBarHeight height and bottom gravity.
        if (params == null) {
            params = new FrameLayout.LayoutParams(-1, this.bottomBarHeight);
            params.gravity = Gravity.BOTTOM;
        }

        if (this.toolbarLayout.indexOfChild(this.filterBar) < 0) {
            this.toolbarLayout.addView(this.filterBar, params);
        }

        if (!this.isFilterBarActive) {
            this.toolbarContainer.setVisibility(View.VISIBLE);
            this.bottomTool.setVisibility(View.INVISIBLE);
            this.pagerLayout.setVisibility(View.GONE);
            this.animateTranslationY(this.filterBar, this.bottomBarHeight, 0.0F, this.animationDuration);
            this.animateCameraButton(1.0F, 0.6F, 0.0F, ScreenUtil.dip2px(this, 50.0F));
            this.isFilterBarActive = true;
        }
    }

    /**
     * Works like setSquareMode but with the 4:3 frame shape and light icons, and the top margin
     * always ends at 0. radioMode is set to 1 before applyFrameShape for the same reason as in
     * square mode.
     */
    final void setFourThreeMode() {
        this.albumImage.setImageResource(R.drawable.img_camera_bottom_album);
        this.radioImage.setImageResource(R.drawable.img_camera_radio_4_3);
        this.applyFramedStyle();
        if (this.torchEnabled) {
            this.flashImage.setImageBitmap(this.lightOpenBitmap);
        } else {
            this.flashImage.setImageBitmap(this.lightCloseBitmap);
        }

        this.setTopbarLightIcons();
        this.applyFramedStyle();
        this.frameShape = FSFrameBorderManager.FrameShape.RECTANGLE;
        if (this.radioMode > 0) {
            this.radioMode = 1;
            this.applyFrameShape(this.frameShape);
        } else {
            this.radioMode = 1;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.mainLayout.getLayoutParams();
            int width = this.screenWidth;
            int areaHeight = this.previewAreaHeight;
            if (width > areaHeight * 3 / 4) {
                this.surfaceHeight = areaHeight;
                this.surfaceWidth = areaHeight * 3 / 4;
                params.topMargin = 0;
            } else {
                this.surfaceWidth = width;
                this.surfaceHeight = width * 4 / 3;
                params.topMargin = (areaHeight - width * 4 / 3) / 2;
            }

            params.height = this.surfaceHeight;
            params.width = this.surfaceWidth;
            params.topMargin = 0;
            this.mainLayout.setLayoutParams(params);
            this.applyFrameShape(this.frameShape);
            if (!CameraConfig.isFixedPreviewRatio()) {
                this.stickerImage.setScaleType(GPUStickerImage.ScaleType.CENTER_CROP);
                this.stickerImage.setPreviewReadyListener(new StandardStickerImageCallback(this));
            } else {
                new Thread(new RestartPreviewTask()).start();
            }
        }
    }

    /**
     * radioMode is set to 0 before applyFrameShape, so both shades come out zero. Without a fixed
     * ratio, the surface is screen width by 16:9, for example 1080 x 1920.
     */
    final void setFullscreenMode() {
        this.albumImage.setImageResource(R.drawable.img_camera_bottom_album);
        this.radioImage.setImageResource(R.drawable.img_camera_radio_fullscreen);
        this.applyFullscreenStyle();
        this.setTopbarLightIcons();
        if (this.torchEnabled) {
            this.flashImage.setImageBitmap(this.lightOpenBitmap);
        } else {
            this.flashImage.setImageBitmap(this.lightCloseBitmap);
        }

        this.radioMode = 0;
        this.frameShape = FSFrameBorderManager.FrameShape.FULLSCREEN;
        this.applyFrameShape(this.frameShape);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) this.mainLayout.getLayoutParams();
        if (!CameraConfig.isFixedPreviewRatio()) {
            this.surfaceWidth = this.screenWidth;
            this.surfaceHeight = (int) (this.surfaceWidth * 1.7777778F);
            params.height = this.surfaceHeight;
            params.width = this.surfaceWidth;
            this.mainLayout.setLayoutParams(params);
            this.stickerImage.setScaleType(GPUStickerImage.ScaleType.CENTER_CROP);
            this.stickerImage.setPreviewReadyListener(new WideStickerImageCallback(this));
        } else {
            // With a fixed ratio, the surface spans the screen height at 3:4: a height of 1920
            // gives a width of 1440, and 2340 gives 1755, trimmed to 1754 below.
            this.surfaceHeight = ScreenUtil.getScreenHeight(this);
            this.surfaceWidth = (int) (this.surfaceHeight * 3.0F / 4.0F);
            // Keep the surface width even.
            if (this.surfaceWidth % 2 != 0) {
                this.surfaceWidth -= 1;
            }

            params.height = this.surfaceHeight;
            params.width = this.surfaceWidth;
            this.mainLayout.setLayoutParams(params);
            this.applyFrameShape(this.frameShape);
            new Thread(new RestartPreviewTask()).start();
        }
    }

    /**
     * Cycles the mode from 9:16 to 3:4 to 1:1 and back, storing the new mode in CameraConfig. The
     * button is disabled first and is re-enabled here only after the 3:4 to 1:1 step. An unknown
     * stored value falls back to full screen without storing a new mode.
     */
    final void onRadioClick() {
        Log.i("camtb", "onRadioClicker");
        this.radioButton.setEnabled(false);
        this.trackEvent("bt_radio_click");
        switch (CameraConfig.cameraRadio) {
            case RADIO_9_16:
                this.setFourThreeMode();
                CameraConfig.setCameraRadio(CameraConfig.CameraRadio.RADIO_3_4);
                break;
            case RADIO_3_4:
                this.setSquareMode();
                CameraConfig.setCameraRadio(CameraConfig.CameraRadio.RADIO_1_1);
                this.radioButton.setEnabled(true);
                break;
            case RADIO_1_1:
                this.setFullscreenMode();
                CameraConfig.setCameraRadio(CameraConfig.CameraRadio.RADIO_9_16);
                break;
            default:
                this.setFullscreenMode();
                break;
        }
    }

    /**
     * Undoes a recording that stopped too soon. It re-enables both shutters, unlocks the shutter,
     * sends 26214 to mHandler and removes a pending startRecordRunnable from the ring. It then
     * restores the bottom tools, the filter bar if it was marked shown, and the idle shutter.
     */
    final void onVideoTooShort() {
        Log.i("camv", "\u5df2\u7ecf\u8fdb\u5165\u89c6\u9891\u7684\u5f55\u5236\uff0c\u4f46\u5f55\u5236\u65f6\u95f4\u6ca1\u52301S\u4ee5\u4e0a");
        this.videoButton.setEnabled(true);
        this.photoButton.setEnabled(true);
        this.shutterLocked = false;
        this.mHandler.sendEmptyMessage(26214);
        this.captureProgress.removeCallbacks(this.startRecordRunnable);
        this.setBottomToolVisible(true);
        if (this.filterBar != null && this.filterBarShown) {
            this.filterBarShown = true;
            this.isFilterBarActive = true;
            this.filterBar.setVisibility(View.VISIBLE);
        }

        this.captureProgress.setVisibility(View.GONE);
        this.videoNowText.setVisibility(View.GONE);
        this.videoNowPointText.setVisibility(View.GONE);
        this.currentModeView.setVisibility(View.VISIBLE);
    }

    /**
     * Posts CaptureDoneTask to the UI thread, so this may be called from any thread.
     */
    final void onCaptureDone() {
        this.runOnUiThread(new CaptureDoneTask(this));
    }

    /**
     * Recycles the icon bitmaps and nulls each field, so a repeat call is harmless.
     */
    private void recycleBitmaps() {
        if (this.intervalOffBitmap != null) {
            if (!this.intervalOffBitmap.isRecycled()) {
                this.intervalOffBitmap.recycle();
            }

            this.intervalOffBitmap = null;
        }

        if (this.intervalTwoBitmap != null) {
            if (!this.intervalTwoBitmap.isRecycled()) {
                this.intervalTwoBitmap.recycle();
            }

            this.intervalTwoBitmap = null;
        }

        if (this.intervalFourBitmap != null) {
            if (!this.intervalFourBitmap.isRecycled()) {
                this.intervalFourBitmap.recycle();
            }

            this.intervalFourBitmap = null;
        }

        if (this.frameOffBitmap != null) {
            if (!this.frameOffBitmap.isRecycled()) {
                this.frameOffBitmap.recycle();
            }

            this.frameOffBitmap = null;
        }

        if (this.frameOnBitmap != null) {
            if (!this.frameOnBitmap.isRecycled()) {
                this.frameOnBitmap.recycle();
            }

            this.frameOnBitmap = null;
        }

        if (this.autoFlashBitmap != null) {
            if (!this.autoFlashBitmap.isRecycled()) {
                this.autoFlashBitmap.recycle();
            }

            this.autoFlashBitmap = null;
        }

        if (this.lightOpenBitmap != null) {
            if (!this.lightOpenBitmap.isRecycled()) {
                this.lightOpenBitmap.recycle();
            }

            this.lightOpenBitmap = null;
        }

        if (this.lightCloseBitmap != null) {
            if (!this.lightCloseBitmap.isRecycled()) {
                this.lightCloseBitmap.recycle();
            }

            this.lightCloseBitmap = null;
        }

        if (this.lightOpenBlackBitmap != null) {
            if (!this.lightOpenBlackBitmap.isRecycled()) {
                this.lightOpenBlackBitmap.recycle();
            }

            this.lightOpenBlackBitmap = null;
        }

        if (this.lightCloseBlackBitmap != null) {
            if (!this.lightCloseBlackBitmap.isRecycled()) {
                this.lightCloseBlackBitmap.recycle();
            }

            this.lightCloseBlackBitmap = null;
        }

        if (this.countdownOffBitmap != null) {
            if (!this.countdownOffBitmap.isRecycled()) {
                this.countdownOffBitmap.recycle();
            }

            this.countdownOffBitmap = null;
        }

        if (this.countdownThreeBitmap != null) {
            if (!this.countdownThreeBitmap.isRecycled()) {
                this.countdownThreeBitmap.recycle();
            }

            this.countdownThreeBitmap = null;
        }

        if (this.countdownFiveBitmap != null) {
            if (!this.countdownFiveBitmap.isRecycled()) {
                this.countdownFiveBitmap.recycle();
            }

            this.countdownFiveBitmap = null;
        }

        if (this.countdownSevenBitmap != null) {
            if (!this.countdownSevenBitmap.isRecycled()) {
                this.countdownSevenBitmap.recycle();
            }

            this.countdownSevenBitmap = null;
        }

        if (this.beautyOnBitmap != null) {
            if (!this.beautyOnBitmap.isRecycled()) {
                this.beautyOnBitmap.recycle();
            }

            this.beautyOnBitmap = null;
        }

        if (this.beautyOffBitmap != null) {
            if (!this.beautyOffBitmap.isRecycled()) {
                this.beautyOffBitmap.recycle();
            }

            this.beautyOffBitmap = null;
        }

        if (this.bottomFilterBitmap != null) {
            if (!this.bottomFilterBitmap.isRecycled()) {
                this.bottomFilterBitmap.recycle();
            }

            this.bottomFilterBitmap = null;
        }
    }

    /**
     * Puts fixed values into the static FaceParams on every resume: max 160, min 35, scale 1 and
     * percent 100.
     */
    private void setFaceParams() {
        FaceParams.maxValue = 160.0F;
        FaceParams.minValue = 35.0F;
        FaceParams.scale = 1.0F;
        FaceParams.percent = 100.0F;
    }

    /**
     * A stored "true" turns border lines on, and any other stored text turns them off. With no
     * stored value, isDrawBorder keeps its current value, which starts as false.
     */
    private void loadBorderSetting() {
        this.enableViewsWhenCapture();
        this.frameAspectRatio = 1.7777778F;
        CameraConfig.setFrameRatio(this.frameAspectRatio);
        String value = PreferencesUtil.get(this.getApplicationContext(), "setting", "isDrawBorder");
        if (value != null) {
            if ("true".equals(value)) {
                this.isDrawBorder = true;
            } else {
                this.isDrawBorder = false;
            }
        }
    }

    /**
     * Hides the recording ring and labels, then shows the photo or video shutter according to the
     * static isVideoMode. It also sets modeIndex, currentModeView, the label colours and the pager
     * page (0 for photo, 1 for video).
     */
    private void updateModeButtons() {
        this.captureProgress.setVisibility(View.GONE);
        this.videoNowText.setVisibility(View.GONE);
        this.videoNowPointText.setVisibility(View.GONE);
        this.videoButton.setVisibility(View.GONE);
        this.photoButton.setVisibility(View.VISIBLE);
        if (!isVideoMode) {
            this.modeIndex = 1;
            this.videoButton.setVisibility(View.GONE);
            this.photoButton.setVisibility(View.VISIBLE);
            this.currentModeView = this.photoButton;
            this.highlightModeLabel(1);
            this.textSwitchView.setCurrentItem(0);
        } else {
            this.modeIndex = 2;
            this.videoButton.setVisibility(View.VISIBLE);
            this.photoButton.setVisibility(View.GONE);
            this.currentModeView = this.videoButton;
            this.highlightModeLabel(2);
            this.textSwitchView.setCurrentItem(1);
        }
    }

    /**
     * The reverse of disableViewsWhenCapture; the two must stay in step because viewsEnabled gates
     * onSingleTap.
     */
    final void enableViewsWhenCapture() {
        Log.i("cambug", "setEnableViewWhenCapture");
        this.viewsEnabled = true;
        this.radioButton.setEnabled(true);
        this.videoButton.setEnabled(true);
        this.photoButton.setEnabled(true);
        this.filterButton.setEnabled(true);
        this.albumButton.setEnabled(true);
        this.radioButton.setEnabled(true);
        this.moreButton.setEnabled(true);
        this.switchButton.setEnabled(true);
        this.flashlightButton.setEnabled(true);
        this.countdownButton.setEnabled(true);
    }

    private void exitActivity() {
        this.finish();
    }

    /**
     * Reads the stored choices into fields and marks the filter bar inactive.
     */
    private void loadCameraConfig() {
        this.isFilterBarActive = false;
        this.filterType = CameraConfig.getFilterType();
        this.borderSetting = CameraConfig.getBorderSetting();
        this.frameAspectRatio = CameraConfig.getFrameRatio();
        this.borderIndex = CameraConfig.getBorderIndex();
        this.countdownSeconds = CameraConfig.getCountdown();
    }

    /**
     * Light icons are used for full screen and 4:3. darkIcons tells the flash listener which icon
     * set to use.
     */
    private void setTopbarLightIcons() {
        this.darkIcons = false;
        this.moreImage.setImageResource(R.drawable.xml_camera_topbar_more);
        this.switchImage.setImageResource(R.drawable.xml_camera_topbar_switch);
        this.backImage.setImageResource(R.drawable.img_camera_topbar_back_white);
    }

    private void setTopbarDarkIcons() {
        this.darkIcons = true;
        this.moreImage.setImageResource(R.drawable.xml_camera_topbar_more_black);
        this.switchImage.setImageResource(R.drawable.xml_camera_topbar_switch_black);
        this.backImage.setImageResource(R.drawable.img_camera_topbar_back_black);
    }

    /**
     * Full-screen style: a translucent black filter bar with white text, plus white shutters and
     * labels. Tall screens still get the black pager dot.
     */
    private void applyFullscreenStyle() {
        this.framedStyle = false;
        if (this.filterBar != null) {
            this.filterBar.setBgColor(Color.argb(125, 0, 0, 0));
            this.filterBar.setTextColor(Color.argb(255, 255, 255, 255));
        }

        this.captureProgress.setmNormalColor(Color.WHITE);
        this.captureProgress.setmSecondColor(Color.WHITE);
        ((ImageView) this.photoButton).setImageBitmap(this.cameraNormalIcon);
        ((ImageView) this.videoButton).setImageBitmap(this.videoNormalIcon);
        this.highlightModeLabel(this.modeIndex);
        ((TextView) this.findViewById(R.id.tv_album)).setTextColor(Color.WHITE);
        ((TextView) this.findViewById(R.id.tv_filter)).setTextColor(Color.WHITE);
        this.pointImage.setImageResource(R.drawable.circlepoint_shape_white);
        if (this.isTallScreen) {
            this.pointImage.setImageResource(R.drawable.circlepoint_shape_black);
        }

        this.albumImage.setImageResource(R.drawable.xml_camera_bottombar_album);
        this.filterImage.setImageResource(R.drawable.xml_camera_bottombar_filter);
    }

    /**
     * Framed style for the white bars of the square and 4:3 modes: a white filter bar with black
     * text, white shutter icons and black labels.
     */
    private void applyFramedStyle() {
        this.framedStyle = true;
        if (this.filterBar != null) {
            this.filterBar.setBgColor(Color.argb(255, 255, 255, 255));
            this.filterBar.setTextColor(Color.argb(255, 0, 0, 0));
        }

        ((ImageView) this.photoButton).setImageBitmap(this.cameraWhiteIcon);
        ((ImageView) this.videoButton).setImageBitmap(this.videoWhiteIcon);
        this.captureProgress.setmNormalColor(-855310);
        this.captureProgress.setmSecondColor(-855310);
        this.highlightModeLabel(this.modeIndex);
        ((TextView) this.findViewById(R.id.tv_album)).setTextColor(Color.BLACK);
        ((TextView) this.findViewById(R.id.tv_filter)).setTextColor(Color.BLACK);
        this.pointImage.setImageResource(R.drawable.circlepoint_shape_black);
        this.albumImage.setImageResource(R.drawable.xml_camera_bottombar_album_black);
        this.filterImage.setImageResource(R.drawable.xml_camera_bottombar_filter_black);
    }

    /**
     * The flash button is enabled when the camera reports more than one flash mode. A null list or
     * a single mode disables it, except on the front camera, where FlashClickListener toggles the
     * torch without checking modes. With no camera, the button is disabled.
     */
    private void updateFlashButton() {
        Camera camera = this.cameraController.camera;
        if (camera == null) {
            this.flashlightButton.setEnabled(false);
            return;
        }

        List<String> supportedFlashModes = camera.getParameters().getSupportedFlashModes();
        if (supportedFlashModes != null && supportedFlashModes.size() != 1) {
            this.flashlightButton.setEnabled(true);
        } else {
            this.flashlightButton.setEnabled(false);
            if (this.cameraController.isFrontCamera()) {
                this.flashlightButton.setEnabled(true);
            }
        }
    }

    protected void disableViewsWhenCapture() {
        Log.i("camdis", "setDisableViewWhenCapture");
        this.viewsEnabled = false;
        this.videoButton.setEnabled(false);
        this.photoButton.setEnabled(false);
        this.filterButton.setEnabled(false);
        this.albumButton.setEnabled(false);
        this.radioButton.setEnabled(false);
        this.moreButton.setEnabled(false);
        this.switchButton.setEnabled(false);
        this.flashlightButton.setEnabled(false);
        this.countdownButton.setEnabled(false);
    }

    /**
     * Logs the filter, opens the photo screen with the time-stamp settings, the share class name
     * and a picture ratio, then finishes this activity. A frameIndex above 1 sends a ratio of 1.0;
     * otherwise frameAspectRatio is sent.
     */
    public void gotoPhotoShare() {
        this.logEvent("photo_filter:" + this.filterName);
        Intent intent = new Intent(this, this.getPhotoActivityClass());
        intent.putExtra("time_state", this.timeStamp);
        intent.putExtra("time_format", this.timeFormat);
        intent.putExtra("ShareActivity", this.getPhotoShareClass().getName());
        if (this.frameIndex > 1) {
            intent.putExtra("pic_ratio", 1.0F);
        } else {
            intent.putExtra("pic_ratio", this.frameAspectRatio);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Opens the video screen with the clip path, the share class name and a ratio code, then
     * finishes this activity. The code is 2 when the preview ratio is fixed, otherwise radioMode
     * (0 full screen, 1 for 4:3, 2 square).
     */
    public void gotoVideoShare() {
        this.logEvent("video_filter:" + this.filterName);
        Intent intent = new Intent(this, this.getVideoActivityClass());
        intent.putExtra("videopath", this.videoPath);
        intent.putExtra("ShareVideoActivity", this.getVideoShareClass().getName());
        intent.putExtra("videoradio", CameraConfig.isFixedPreviewRatio() ? 2 : this.radioMode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        this.startActivity(intent);
        this.finish();
    }

    /**
     * Probes camera access by opening the default camera and writing its own parameters back; any
     * exception means no access. The camera is released whenever it opened, and the probe must not
     * run while this activity holds the camera.
     */
    public static boolean canOpenCamera() {
        Camera camera = null;
        boolean opened;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
            opened = true;
        } catch (Exception e) {
            opened = false;
        }

        if (camera != null) {
            camera.release();
        }

        return opened;
    }

    /**
     * Hides the toolbar container, empties it and disposes the bar. Unlike hideFilterBar, it
     * leaves filterBarShown and isFilterBarActive as they are.
     */
    protected void releaseFilterBar() {
        this.toolbarContainer.setVisibility(View.INVISIBLE);
        this.toolbarLayout.removeAllViews();
        if (this.filterBar != null) {
            this.filterBar.dispose();
            this.filterBar = null;
        }
    }

    /**
     * Rebuilds the chain from scratch, with the camera drawer filter always first. A custom
     * FilmFilter choice runs before the overlay, and any other filter runs after it. Null filters
     * are left out, and the result goes to stickerImage. Because of the cast, isCustomFilter must
     * only be true while currentFilter is a FilmFilter.
     */
    protected synchronized void rebuildFilterChain() {
        if (this.filterChanged) {
            CameraFilterGroup group = this.filterGroup;
        }

        this.filterList.clear();
        if (this.filterGroup == null) {
            this.filterGroup = new CameraFilterGroup(this.filterList);
        }

        this.filterGroup.setUseEconomizeMode(true);
        if (this.drawerFilter == null) {
            this.drawerFilter = new GPUImageCameraDrawerFilter();
        }

        this.filterGroup.addFilter(this.drawerFilter);
        if (this.isCustomFilter) {
            this.filmFilter = (FilmFilter) this.currentFilter;
            if (this.currentFilter != null) {
                this.filterGroup.addFilter(this.currentFilter);
            }

            if (this.overlayFilter != null) {
                this.filterGroup.addFilter(this.overlayFilter);
            }
        } else {
            if (this.overlayFilter != null) {
                this.filterGroup.addFilter(this.overlayFilter);
            }

            if (this.currentFilter != null) {
                this.filterGroup.addFilter(this.currentFilter);
            }
        }

        this.stickerImage.setFilter(this.filterGroup);
    }

    /**
     * Ignored while a countdown runs. The timer lasts countdownSeconds x 1000 ms in 1 s ticks; for
     * example, 5 seconds gives 5000 ms and five ticks.
     */
    protected void startCountdownTimer() {
        if (this.isCountingDown) {
            return;
        }

        this.countDownTimer = new RecordCountDownTimer(this, this.countdownSeconds * 1000, 1000L);
        this.countDownTimer.start();
        this.isCountingDown = true;
    }

    /**
     * Shows or hides the bottom tools and the mode pager together. Hidden means INVISIBLE, so the
     * layout keeps their space.
     */
    void setBottomToolVisible(boolean visible) {
        if (!visible) {
            this.findViewById(R.id.bottom_tool).setVisibility(View.INVISIBLE);
            this.pagerLayout.setVisibility(View.INVISIBLE);
        } else {
            this.findViewById(R.id.bottom_tool).setVisibility(View.VISIBLE);
            this.pagerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Picks a recording size from the camera's preview sizes, aimed at the given width. It asks
     * for a 1.333 shape when the preview ratio is fixed or a framed mode is on, and 1.777 in full
     * screen. Returns null when there is no camera or its parameters cannot be read.
     */
    final Camera.Size getVideoSize(int width) {
        Camera camera = this.cameraController.camera;
        if (camera == null) {
            return null;
        }

        Camera.Parameters parameters;
        try {
            parameters = camera.getParameters();
        } catch (Exception e) {
            return null;
        }

        List<Camera.Size> supportedPreviewSizes = parameters.getSupportedPreviewSizes();
        if (CameraConfig.isFixedPreviewRatio()) {
            return PreviewSizeChooser.getInstance().chooseSize(supportedPreviewSizes, width, 1.333F);
        }

        return PreviewSizeChooser.getInstance().chooseSize(supportedPreviewSizes, width, this.radioMode == 0 ? 1.777F : 1.333F);
    }

    /**
     * Applies the border chosen in the radio view. It forces square mode unless already in it,
     * then reads entry itemIndex - 3 of the border list for the current shape, so item 3 is the
     * first border and itemIndex must be at least 3. The entry's type and ratio go into fields and
     * CameraConfig, the shades are redrawn, and borderInfo is re-inited at full screen size.
     */
    final void applyFrameBorder(int itemIndex) {
        if (this.radioMode != 2) {
            this.setSquareMode();
        }

        int borderPosition = itemIndex - 3;
        this.frameBorderManager = new FSFrameBorderManager(this.frameShape);
        this.frameBorderList = this.frameBorderManager.getBorderList();
        FSFrameBorderRes res = this.frameBorderList.get(borderPosition);
        this.borderType = res.getBorderType();
        this.frameAspectRatio = res.getAspectRatio();
        CameraConfig.setFrameRatio(this.frameAspectRatio);
        if (this.frameShape == FSFrameBorderManager.FrameShape.SQUARE) {
            this.updateShadeLayout();
        } else if (this.frameShape == FSFrameBorderManager.FrameShape.RECTANGLE) {
            this.updateShadeLayout();
        }

        if (this.borderType != FSBorderInfo.BorderType.ONE_SINGLE_RECTANGLE) {
            this.hasBorder = true;
        } else {
            this.hasBorder = false;
        }

        this.borderInfo.init(this.screenWidth, this.screenHeight, this.borderType);
        CameraConfig.setBorderType(this.borderType);
    }

    /**
     * The reverse of showFilterBar: the bar slides down by bottomBarHeight while the shutter rises
     * 50 dp and grows from 0.6 back to 1.0, or to 1.2 when enlargeButton is true. Does nothing
     * unless the bar is showing.
     */
    void hideFilterBar(boolean enlargeButton) {
        if (this.filterBar != null && this.filterBarShown) {
            this.filterBarShown = false;
            this.isFilterBarActive = false;
            this.animateTranslationY(this.filterBar, 0.0F, this.bottomBarHeight, this.animationDuration);
            this.animateCameraButton(0.6F, enlargeButton ? 1.2F : 1.0F, ScreenUtil.dip2px(this, 50.0F), 0.0F);
            this.bottomTool.setVisibility(View.VISIBLE);
            this.pagerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Colours the two mode labels: the active one fully opaque, the other at alpha 125. Framed
     * style uses black. Full screen uses white, except on tall screens, where it uses black. Modes
     * other than 1 and 2 change nothing.
     */
    void highlightModeLabel(int mode) {
        if (mode == 1) {
            if (this.framedStyle) {
                ((TextView) this.photoLabelPage.getChildAt(0)).setTextColor(Color.BLACK);
                ((TextView) this.videoLabelPage.getChildAt(0)).setTextColor(Color.argb(125, 0, 0, 0));
            } else {
                ((TextView) this.photoLabelPage.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView) this.videoLabelPage.getChildAt(0)).setTextColor(Color.argb(125, 255, 255, 255));
                if (this.isTallScreen) {
                    ((TextView) this.photoLabelPage.getChildAt(0)).setTextColor(Color.BLACK);
                    ((TextView) this.videoLabelPage.getChildAt(0)).setTextColor(Color.argb(125, 0, 0, 0));
                }
            }
        }

        if (mode == 2) {
            if (this.framedStyle) {
                ((TextView) this.videoLabelPage.getChildAt(0)).setTextColor(Color.BLACK);
                ((TextView) this.photoLabelPage.getChildAt(0)).setTextColor(Color.argb(125, 0, 0, 0));
            } else {
                ((TextView) this.videoLabelPage.getChildAt(0)).setTextColor(Color.WHITE);
                ((TextView) this.photoLabelPage.getChildAt(0)).setTextColor(Color.argb(125, 255, 255, 255));
                if (this.isTallScreen) {
                    ((TextView) this.videoLabelPage.getChildAt(0)).setTextColor(Color.BLACK);
                    ((TextView) this.photoLabelPage.getChildAt(0)).setTextColor(Color.argb(125, 0, 0, 0));
                }
            }
        }
    }

    /**
     * Records the focus state that RectOnCamera reports.
     */
    @Override
    public void setCameraFocusing(boolean isFocusing) {
        this.isTapFocusing = isFocusing;
    }

    /**
     * Keeps the middle three quarters of the width at full height: the crop starts at 12.5% and is
     * 9/12 wide, so a 1440 px wide image keeps x 180 to 1260. The source is recycled, so callers
     * must use only the returned bitmap.
     */
    private Bitmap cropToFourThree(Bitmap source) {
        Bitmap dest = Bitmap.createBitmap(source, (int) (source.getWidth() * 0.125F), 0, (int) (source.getWidth() * 9.0F / 12.0F), source.getHeight());
        source.recycle();
        return dest;
    }

    /**
     * Reads a resource as raw bytes and decodes it; an IOException returns null.
     */
    public Bitmap loadRawBitmap(int resId) {
        Bitmap bitmap = null;
        try {
            InputStream stream = this.getApplicationContext().getResources().openRawResource(resId);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Builds a timestamped file name under DCIM/Camera, creating the folder if needed. Type 1
     * gives IMG_ followed by yyyyMMdd_HHmmss and .jpg, type 2 gives VID_ with .mp4, and any other
     * type gives null. The result is also null when the folder cannot be made. The file itself is
     * not created, and two calls within one second give the same name.
     */
    static File createOutputFile(int type) {
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera";
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            Log.d("SquareMaker", "failed to create directory");
            return null;
        }

        String time = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File file;
        if (type == 1) {
            file = new File(dir.getPath() + File.separator + "IMG_" + time + ".jpg");
        } else {
            if (type != 2) {
                return null;
            }

            file = new File(dir.getPath() + File.separator + "VID_" + time + ".mp4");
        }

        return file;
    }

    /**
     * Fixed-ratio fullscreen captures are first cropped to 3:4, which recycles the original. The
     * result is kept in CapturedImageHolder.bitmap and saved under getCaptureName(). mHandler gets
     * 25186 on success and 24929 on IOException.
     */
    public void saveCapturedBitmap(Bitmap bitmap) {
        try {
            if (CameraConfig.isFixedPreviewRatio() && this.radioMode == 0) {
                bitmap = this.cropToFourThree(bitmap);
            }

            // The holder gets the bitmap before the save, so it keeps the bitmap even if the save
            // fails.
            CapturedImageHolder.bitmap = bitmap;
            BitmapIoCache.save(this.getCaptureName(), bitmap);
            this.mHandler.sendEmptyMessage(25186);
        } catch (IOException e) {
            e.printStackTrace();
            this.mHandler.sendEmptyMessage(24929);
        }
    }

    /**
     * Replaces any open popup with a new one that holds toolsView at full width and content
     * height. The transparent background, outside touch and focus let a tap outside or Back close
     * it. It is shown below the anchor, shifted up 10 dp.
     */
    void showToolsPopup(View anchor) {
        if (this.toolsPopup != null) {
            this.toolsPopup.dismiss();
            this.toolsPopup = null;
        }

        this.toolsPopup = new PopupWindow(this);
        this.toolsPopup.setWidth(-1);
        this.toolsPopup.setHeight(-2);
        this.toolsPopup.setContentView(this.toolsView);
        this.toolsPopup.setBackgroundDrawable(new ColorDrawable(0));
        this.toolsPopup.setOutsideTouchable(true);
        this.toolsPopup.setFocusable(true);
        this.toolsPopup.showAsDropDown(anchor, 0, -ScreenUtil.dip2px(this, 10.0F));
    }

    /**
     * Deletes a media file by path. If the MediaStore images table has a row whose _data equals
     * the path, that row is deleted through its content Uri, and the result is true only when
     * exactly one row went. Otherwise the file is deleted directly if it exists. Returns false
     * when nothing was removed.
     */
    boolean deleteMediaFile(String path) {
        ContentResolver contentResolver = this.getContentResolver();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = new String[1];
        boolean deleted = false;
        projection[0] = "_id";
        Cursor cursor = MediaStore.Images.Media.query(contentResolver, uri, projection, "_data=?", new String[]{path}, null);
        if (cursor != null && cursor.moveToFirst()) {
            long id = cursor.getLong(0);
            Uri itemUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            if (this.getContentResolver().delete(itemUri, null, null) == 1) {
                deleted = true;
            }
        } else {
            File file = new File(path);
            if (file.exists()) {
                deleted = file.delete();
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return deleted;
    }

    /**
     * Shows a hint at text size 24, undoing the larger size the flash button may have set.
     */
    protected void showHint(String text) {
        this.hintMessage.setTextSize(24.0F);
        this.hintMessage.prepare(text, 500, 1000);
        this.hintMessage.show();
    }

    /**
     * Full brightness sets 1.0; otherwise -1, which hands brightness back to the system setting.
     */
    void setScreenBrightness(boolean full) {
        PreferenceManager.getDefaultSharedPreferences(this);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        if (full) {
            attributes.screenBrightness = 1.0F;
        } else {
            attributes.screenBrightness = -1.0F;
        }

        this.getWindow().setAttributes(attributes);
    }

    /**
     * Returns a mirrored copy, flipped top to bottom when vertical is true and left to right
     * otherwise; the input is not recycled.
     */
    public Bitmap flipBitmap(Bitmap bitmap, boolean vertical) {
        Matrix matrix = new Matrix();
        if (vertical) {
            matrix.postScale(1.0F, -1.0F);
        } else {
            matrix.postScale(-1.0F, 1.0F);
        }

        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Clamps captureWidth and returns the pixel width of the given cell. If the smaller of the
     * capture and screen widths is under 960, the larger one is used; otherwise the smaller one.
     * For example, a 720 capture on a 1080 screen gives 1080, and a 1440 capture on a 1080 screen
     * also gives 1080. The clamped width is stored back in captureWidth, which composeFrame then
     * uses to size frameBitmap.
     */
    private int computeFrameWidth(int part) {
        int width;
        if ((this.captureWidth > this.screenWidth ? this.screenWidth : this.captureWidth) < 960) {
            width = this.captureWidth;
            if (width <= this.screenWidth) {
                width = this.screenWidth;
            }
        } else {
            width = this.captureWidth;
            if (width > this.screenWidth) {
                width = this.screenWidth;
            }
        }

        this.captureWidth = width;
        float partWidth;
        // Cell widths by border number: half for 2, 8, 9 and 11 (and for 1 in the rectangle
        // shape); a third for 4; half for 6. For 7 the first part is full and the others half; for
        // 10 the parts are two thirds, one third, then half. Other numbers use the full width.
        // Adding 0.99 before truncating rounds fractions up: 1081 / 2 = 540.5 gives 541, while
        // 1080 / 3 = 360 stays 360.
        if (this.frameShape == FSFrameBorderManager.FrameShape.RECTANGLE) {
            switch (this.borderInfo.getBorderNumber()) {
                case 1:
                case 2:
                case 8:
                case 9:
                case 11:
                    partWidth = width / 2.0F;
                    break;
                case 4:
                    partWidth = width / 3.0F;
                    break;
                case 6:
                    partWidth = width / 2;
                    break;
                case 7:
                    if (part == 1) {
                        return width;
                    }

                    partWidth = width / 2.0F;
                    break;
                case 10:
                    if (part == 1) {
                        partWidth = width * 2.0F / 3.0F;
                        break;
                    }

                    if (part == 2) {
                        partWidth = width * 1.0F / 3.0F;
                        break;
                    }

                    partWidth = width / 2.0F;
                    break;
                default:
                    return width;
            }

            width = (int) (partWidth + 0.99F);
        } else {
            switch (this.borderInfo.getBorderNumber()) {
                case 2:
                case 8:
                case 9:
                case 11:
                    partWidth = width / 2.0F;
                    break;
                case 4:
                    partWidth = width / 3.0F;
                    break;
                case 6:
                    partWidth = width / 2;
                    break;
                case 7:
                    if (part == 1) {
                        return width;
                    }

                    partWidth = width / 2.0F;
                    break;
                case 10:
                    if (part == 1) {
                        partWidth = width * 2.0F / 3.0F;
                        break;
                    }

                    if (part == 2) {
                        partWidth = width * 1.0F / 3.0F;
                        break;
                    }

                    partWidth = width / 2.0F;
                    break;
                default:
                    return width;
            }

            width = (int) (partWidth + 0.99F);
        }

        return width;
    }

    /**
     * Recycles a bitmap if it is live; null or already recycled input is ignored.
     */
    void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    /**
     * Ignored while the controls are disabled. With tap mode on, the tap shoots; otherwise it
     * focuses at the touched point.
     */
    @Override
    public void onSingleTap(MotionEvent event) {
        if (!this.viewsEnabled) {
            return;
        }

        boolean tapMode = this.tapModeOn;
        // Shot path, with the controls disabled first. In video mode, a countdown sets
        // countdownPending and starts the timer; with no countdown, a video size is picked, and if
        // none exists the controls come back and nothing happens. In photo mode, a countdown
        // starts the timer; otherwise the light view flashes and flashShotPending is set.
        if (!this.tapModeOff) {
            if (this.modeIndex == 2) {
                if (this.countdownSeconds > 0) {
                    this.countdownPending = true;
                    this.disableViewsWhenCapture();
                    this.startCountdownTimer();
                } else {
                    this.disableViewsWhenCapture();
                    this.videoSize = this.getVideoSize(this.surfaceWidth);
                    if (this.videoSize == null) {
                        this.enableViewsWhenCapture();
                        return;
                    }

                    this.prepareVideoCapture();
                }
            } else {
                this.disableViewsWhenCapture();
                if (this.countdownSeconds != 0) {
                    this.startCountdownTimer();
                } else {
                    this.lightView.setVisibility(View.VISIBLE);
                    this.lightView.startFlash();
                    flashShotPending = true;
                }
            }
        } else {
            // The camera's focus areas run from -1000 to 1000 across the preview.
            this.focusAtPoint(new Point((int) (event.getX() * 2000 / this.rectOnCamera.getWidth()) - 1000,
                    (int) (event.getY() * 2000 / this.rectOnCamera.getHeight()) - 1000));
            // A tap at x 270 in a 1080 px wide view maps to 270 x 2000 / 1080 - 1000 = -500. The
            // filter bar hides whether or not focusing succeeded.
            this.hideFilterBar(false);
        }
    }

    /**
     * Sets a single focus area of 600 x 600 units centred on the point, weight 100, with each edge
     * clipped to -1000..1000. For example, (900, -950) gives left 600, top -1000, right 1000 and
     * bottom -650. Returns false with no controller, when the parameters cannot be read (including
     * a null camera), when the camera has no focus areas, or when setting fails. Below API 14 it
     * returns true without doing anything. It sets areas only and starts no autofocus.
     */
    protected boolean focusAtPoint(Point point) {
        if (this.cameraController == null) {
            return false;
        }

        Camera.Parameters parameters;
        try {
            parameters = this.cameraController.camera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Build.VERSION.SDK_INT >= 14) {
            if (parameters.getMaxNumFocusAreas() <= 0) {
                return false;
            }

            Log.i("LibStickerCamera", "onCameraFocus:" + point.x + "," + point.y);
            List<Camera.Area> areas = new ArrayList<>();
            int left = point.x - 300;
            int top = point.y - 300;
            int right = point.x + 300;
            int bottom = point.y + 300;
            if (left < -1000) {
                left = -1000;
            }

            if (top < -1000) {
                top = -1000;
            }

            if (right > 1000) {
                right = 1000;
            }

            if (bottom > 1000) {
                bottom = 1000;
            }

            areas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
            parameters.setFocusAreas(areas);
            try {
                this.cameraController.camera.setParameters(parameters);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return true;
    }

    /**
     * Pinch distances add up until they pass screenWidth / 30 in either direction; each crossing
     * moves zoom 2 steps and resets the sum. On a 1080 px screen, 20 px then 20 px gives 40 > 36,
     * so zoom goes from 0 to 2. A step past the maximum sets the maximum but leaves zoomLevel
     * unchanged, and a step below 0 is ignored. Any exception is swallowed, so a failed zoom
     * leaves the preview as it was.
     */
    @Override
    public void onZoom(double distance) {
        try {
            if (this.cameraController.camera != null) {
                Camera.Parameters parameters = this.cameraController.camera.getParameters();
                int maxZoom = parameters.getMaxZoom();
                if (parameters.isZoomSupported()) {
                    this.zoomThreshold = this.screenWidth / 30.0F;
                    int step = 0;
                    this.zoomAccumulator += distance;
                    if (this.zoomAccumulator > this.zoomThreshold) {
                        step = 2;
                        this.zoomAccumulator = 0.0;
                    }

                    if (this.zoomAccumulator < -this.zoomThreshold) {
                        step = -2;
                        this.zoomAccumulator = 0.0;
                    }

                    if (this.zoomLevel + step >= 0 && this.zoomLevel + step <= maxZoom) {
                        parameters.setZoom(this.zoomLevel + step);
                        this.zoomLevel += step;
                        this.cameraController.camera.setParameters(parameters);
                    } else if (this.zoomLevel + step > maxZoom) {
                        parameters.setZoom(maxZoom);
                        this.cameraController.camera.setParameters(parameters);
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Moves to the next filter, or the previous one when backward is true, wrapping from the last
     * back to the first and the other way. Ignored while the shutter is locked or filter input is
     * off, and the list must not be empty. The chosen type is stored, its name shown, and
     * currentFilter rebuilt: Original becomes a plain GPUImageFilter, two named filters become
     * FilmFilter with isCustomFilter set, and any other loads an ACV curve by its manager name.
     */
    @Override
    public void onSlide(MotionEvent event, boolean backward) {
        if (!this.shutterLocked && this.filterInputEnabled) {
            List<FilterRes> filters = FilterListManager.getInstance(this.getApplicationContext()).getFilterList();
            if (!backward) {
                if (this.filterSlideIndex == filters.size() - 1) {
                    this.filterSlideIndex = 0;
                } else {
                    this.filterSlideIndex++;
                }
            } else {
                if (this.filterSlideIndex == 0) {
                    this.filterSlideIndex = filters.size() - 1;
                } else {
                    this.filterSlideIndex = this.filterSlideIndex - 1;
                }
            }

            // A null entry leaves the index moved but changes nothing else.
            FilterRes res = filters.get(this.filterSlideIndex);
            if (res != null) {
                this.filterType = res.getFilterType();
                CameraConfig.setFilterType(this.filterType);
                this.showHint(res.getName());
                this.filterName = res.getName();
                this.filterChanged = true;
                this.isCustomFilter = false;
                if ("Original".equals(this.filterName)) {
                    this.currentFilter = new GPUImageFilter();
                } else if ("Vivien".equals(this.filterName)) {
                    this.currentFilter = new FilmFilter();
                    this.isCustomFilter = true;
                    this.filterChanged = false;
                } else if ("Audrey".equals(this.filterName)) {
                    this.currentFilter = new FilmFilter();
                    this.isCustomFilter = true;
                    this.filterChanged = false;
                } else {
                    this.currentFilter = GPUImageFilterCreator.createACVCurveFilter(this.getApplicationContext(), res.getManagerName());
                }

                this.rebuildFilterChain();
            }
        }
    }

    /**
     * Maps a filter type to the name shown in the hint; any type without a case, NOFILTER
     * included, shows Original.
     */
    private String filterTypeName(GPUFilterType type) {
        String name = "Original";
        switch (type) {
            case SURI:
                name = "Grace";
                break;
            case TAYLOR:
                name = "Taylor";
                break;
            case MONROE:
                name = "Monroe";
                break;
            case SHIRLEY:
                name = "Shirley";
                break;
            case HEPBURN:
                name = "Hepburn";
                break;
            case LILIANE:
                name = "Marlene";
                break;
            case ALSA:
                name = "Judy";
                break;
            case GARBO:
                name = "Garbo";
                break;
            case INGRID:
                name = "Ingrid";
                break;
            case MIHO:
                name = "Joan";
                break;
            case BETTY:
                name = "Betty";
                break;
            case SOPHIA:
                name = "Sophia";
                break;
            case VIVIEN:
                name = "Vivien";
                break;
            case AUDREY:
                name = "Audrey";
                break;
            case CLARENDON:
                name = "Clarendon";
                break;
            case DOGPATCH:
                name = "Dogpatch";
                break;
            default:
                break;
        }

        return name;
    }

    /**
     * Writes a PNG to /sdcard under fileName, deleting any existing file first. Returns the file,
     * or null on a write error. PNG is lossless, so the quality value of 90 has no effect.
     */
    public File saveBitmap(String fileName, Bitmap bitmap) {
        Log.e("LibStickerCamera", "\u4fdd\u5b58\u56fe\u7247");
        File file = new File("/sdcard/", fileName);
        if (file.exists()) {
            file.delete();
        }

        try {
            FileOutputStream stream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, stream);
            stream.flush();
            stream.close();
            Log.i("LibStickerCamera", "\u5df2\u7ecf\u4fdd\u5b58");
            return file;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Animates translationY from one value to another over the given ms; ScaleAnimatorListener
     * receives the end and start values.
     */
    protected void animateTranslationY(View view, float from, float to, int duration) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", new float[]{from, to});
        animator.setDuration(duration);
        animator.addListener(new ScaleAnimatorListener(this, to, from));
        animator.start();
    }

    /**
     * Moves and scales currentModeView together, linearly over animationDuration, so
     * updateModeButtons must have set that view first.
     */
    private void animateCameraButton(float scaleFrom, float scaleTo, float translateFrom, float translateTo) {
        ObjectAnimator translateAnimator = ObjectAnimator.ofFloat(this.currentModeView, "translationY", new float[]{translateFrom, translateTo});
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(this.currentModeView, "scaleX", new float[]{scaleFrom, scaleTo});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(this.currentModeView, "scaleY", new float[]{scaleFrom, scaleTo});
        AnimatorSet set = new AnimatorSet();
        set.setDuration(this.animationDuration);
        set.setInterpolator(new LinearInterpolator());
        set.playTogether(translateAnimator, scaleXAnimator, scaleYAnimator);
        set.start();
    }

    /**
     * Resets to a single-cell frame of the given shape. It rebuilds the filter chain, sets
     * borderIndex to 0 and sets the shape's ratio and border type (16:9 or 4:3 rectangle, or 1:1
     * square). It then redraws the shades using the current radioMode and stores all five values
     * in CameraConfig.
     */
    private void applyFrameShape(FSFrameBorderManager.FrameShape shape) {
        this.rebuildFilterChain();
        this.borderIndex = 0;
        this.frameShape = shape;
        switch (shape) {
            case SQUARE:
                this.frameAspectRatio = 1.0F;
                this.borderType = FSBorderInfo.BorderType.ONE_SINGLE_SQUARE;
                break;
            case RECTANGLE:
                this.frameAspectRatio = 1.3333334F;
                this.borderType = FSBorderInfo.BorderType.ONE_SINGLE_RECTANGLE;
                break;
            case FULLSCREEN:
                this.frameAspectRatio = 1.7777778F;
                this.borderType = FSBorderInfo.BorderType.ONE_SINGLE_RECTANGLE;
                break;
            default:
                break;
        }

        this.updateShadeLayout();
        CameraConfig.setFrameShape(this.frameShape);
        CameraConfig.setFrameRatio(this.frameAspectRatio);
        CameraConfig.setBorderSetting(this.borderSetting);
        CameraConfig.setBorderType(this.borderType);
        CameraConfig.setBorderIndex(this.borderIndex);
    }

    /**
     * Turns one captured cell into part of frameBitmap. The pixels become a bitmap, some border
     * numbers set a per-cell ratio and the shades are recomputed. The area inside the shades is
     * cropped, scaled to the cell width from computeFrameWidth, and drawn at its slot by
     * drawFrameOverlay. Part 1 must come first, since it allocates frameBitmap. Returns false when
     * a bitmap cannot be made.
     */
    boolean composeFrame(int[] pixels, int part, int width, int height) {
        Matrix matrix = new Matrix();
        Bitmap source = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        if (source == null) {
            return false;
        }

        // captureWidth starts as the raw capture width here; computeFrameWidth clamps it further
        // down.
        this.captureWidth = source.getWidth();
        FSFrameBorderManager.FrameShape shape = this.frameShape;
        // For border numbers 6, 7, 10, 11 and 12 the ratio depends on the part; number 10, for
        // example, uses 0.75, 1.5, then 1.0. Unlike updateShadeLayout, this computes shades even
        // in full screen.
        if (shape == FSFrameBorderManager.FrameShape.SQUARE) {
            if (this.borderInfo.getBorderNumber() == 6) {
                if (part == 1) {
                    this.frameAspectRatio = 2.0F;
                } else {
                    this.frameAspectRatio = 1.0F;
                }
            }

            if (this.borderInfo.getBorderNumber() == 7) {
                if (part == 1) {
                    this.frameAspectRatio = 0.5F;
                } else {
                    this.frameAspectRatio = 1.0F;
                }
            }

            if (this.borderInfo.getBorderNumber() == 10) {
                if (part == 1) {
                    this.frameAspectRatio = 0.75F;
                } else if (part == 2) {
                    this.frameAspectRatio = 1.5F;
                } else if (part == 3) {
                    this.frameAspectRatio = 1.0F;
                } else {
                    this.frameAspectRatio = 1.0F;
                }
            }

            if (this.borderInfo.getBorderNumber() == 11) {
                if (part == 1) {
                    this.frameAspectRatio = 1.3333334F;
                } else if (part == 2) {
                    this.frameAspectRatio = 0.6666667F;
                } else if (part == 3) {
                    this.frameAspectRatio = 2.0F;
                }
            }

            if (this.borderInfo.getBorderNumber() == 12) {
                if (part == 1) {
                    this.frameAspectRatio = 0.6666667F;
                } else {
                    this.frameAspectRatio = 0.33333334F;
                }
            }

            boolean wideSurface = this.surfaceWidth >= this.surfaceHeight / this.frameAspectRatio;
            this.shadeWidth = 0;
            this.shadeHeight = 0;
            if (wideSurface) {
                this.shadeWidth = Math.abs((int) ((this.surfaceWidth - this.surfaceHeight / this.frameAspectRatio) / 2.0F));
            } else {
                this.shadeHeight = Math.abs((int) ((this.surfaceHeight - this.surfaceWidth * this.frameAspectRatio) / 2.0F));
            }
        } else if (shape == FSFrameBorderManager.FrameShape.RECTANGLE) {
            // The rectangle shape uses the same per-part values times 4/3, so 0.75 becomes 1.0 and
            // 2.0 becomes 2.6666667.
            if (this.borderInfo.getBorderNumber() == 6) {
                if (part == 1) {
                    this.frameAspectRatio = 2.0F;
                } else {
                    this.frameAspectRatio = 1.0F;
                }

                this.frameAspectRatio = this.frameAspectRatio * 4.0F / 3.0F;
            }

            if (this.borderInfo.getBorderNumber() == 7) {
                if (part == 1) {
                    this.frameAspectRatio = 0.5F;
                } else {
                    this.frameAspectRatio = 1.0F;
                }

                this.frameAspectRatio = this.frameAspectRatio * 4.0F / 3.0F;
            }

            if (this.borderInfo.getBorderNumber() == 10) {
                if (part == 1) {
                    this.frameAspectRatio = 0.75F;
                } else if (part == 2) {
                    this.frameAspectRatio = 1.5F;
                } else if (part == 3) {
                    this.frameAspectRatio = 1.0F;
                } else {
                    this.frameAspectRatio = 1.0F;
                }

                this.frameAspectRatio = this.frameAspectRatio * 4.0F / 3.0F;
            }

            if (this.borderInfo.getBorderNumber() == 11) {
                if (part == 1) {
                    this.frameAspectRatio = 1.3333334F;
                } else if (part == 2) {
                    this.frameAspectRatio = 0.6666667F;
                } else if (part == 3) {
                    this.frameAspectRatio = 2.0F;
                }

                this.frameAspectRatio = this.frameAspectRatio * 4.0F / 3.0F;
            }

            if (this.borderInfo.getBorderNumber() == 12) {
                if (part == 1) {
                    this.frameAspectRatio = 0.6666667F;
                } else {
                    this.frameAspectRatio = 0.33333334F;
                }

                this.frameAspectRatio = this.frameAspectRatio * 4.0F / 3.0F;
            }

            boolean wideSurface = this.surfaceWidth >= this.surfaceHeight / this.frameAspectRatio;
            this.shadeWidth = 0;
            this.shadeHeight = 0;
            if (wideSurface) {
                this.shadeWidth = Math.abs((int) ((this.surfaceWidth - this.surfaceHeight / this.frameAspectRatio) / 2.0F));
            } else {
                this.shadeHeight = Math.abs((int) ((this.surfaceHeight - this.surfaceWidth * this.frameAspectRatio) / 2.0F));
            }
        }

        float scale;
        int top;
        int left;
        // Maps the shades into source pixels. For a ratio of at least 1, the scale is source
        // height / surface height; otherwise it is source width / surface width. Example: a 1080 x
        // 1440 source and surface at ratio 1.0 with 180 px top and bottom shades gives scale 1,
        // top 180, left 0 and a 1080 x 1080 crop.
        if (this.frameAspectRatio >= 1.0F) {
            scale = (float) source.getHeight() / this.surfaceHeight;
            top = Math.abs((int) (this.shadeHeight * scale));
            float cropWidth = (source.getHeight() - top * 2) / this.frameAspectRatio;
            left = (int) ((source.getWidth() - cropWidth) / 2.0F);
        } else {
            scale = (float) source.getWidth() / this.surfaceWidth;
            left = Math.abs((int) (this.shadeWidth * scale));
            float cropHeight = (source.getWidth() - left * 2) * this.frameAspectRatio;
            top = (int) ((source.getHeight() - cropHeight) / 2.0F);
        }

        // Negative offsets are clamped to 0.
        if (top < 0) {
            top = 0;
        }

        if (left < 0) {
            left = 0;
        }

        float ratio = this.frameAspectRatio;
        int cropHeight;
        int cropWidth;
        if (ratio >= 1.0F) {
            cropHeight = (int) (this.surfaceHeight * scale - top * 2);
            cropWidth = (int) (cropHeight / ratio);
        } else {
            cropWidth = (int) (this.surfaceWidth * scale - left * 2);
            cropHeight = (int) (cropWidth * ratio);
        }

        Bitmap cropped;
        // A crop that would run past the source edge is cut back. Past the right edge, the full
        // width is taken from x 0; past only the bottom edge, the full height is taken from y 0.
        if (left + cropWidth > source.getWidth()) {
            if (top + cropHeight > source.getHeight()) {
                Bitmap.createBitmap(source, left, 0, source.getWidth(), source.getHeight());
            } else {
                Bitmap.createBitmap(source, left, top, source.getWidth(), cropHeight);
            }

            cropped = Bitmap.createBitmap(source, 0, top, source.getWidth(), cropHeight);
        } else if (top + cropHeight > source.getHeight()) {
            cropped = Bitmap.createBitmap(source, left, 0, cropWidth, source.getHeight());
        } else {
            cropped = Bitmap.createBitmap(source, left, top, cropWidth, cropHeight);
        }

        // The source is recycled once a separate cropped bitmap exists.
        if (source != null && source != cropped && !source.isRecycled()) {
            source.recycle();
        }

        // The cell is drawn at the cell width with the ratio kept, so its height is width x
        // frameAspectRatio.
        int targetWidth = this.computeFrameWidth(part);
        float targetWidthF = targetWidth;
        float targetScale = targetWidthF / (cropped.getWidth() + 0.0F);
        matrix.postScale(targetScale, targetScale, 0.0F, 0.0F);
        Bitmap scaled = Bitmap.createBitmap(targetWidth, (int) (targetWidthF * this.frameAspectRatio), Bitmap.Config.ARGB_8888);
        if (scaled.isRecycled()) {
            return false;
        }

        Canvas canvas = new Canvas(scaled);
        // Draw filter flags 3 turn on anti-aliasing and bitmap filtering for the scaled draw.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        canvas.drawBitmap(cropped, matrix, null);
        if (cropped != null && cropped != scaled && !cropped.isRecycled()) {
            cropped.recycle();
        }

        // The first part allocates the composed frame bitmap.
        if (part == 1) {
            // Uses the width clamped by computeFrameWidth above. A 4:3 rectangle frame is size x
            // size*4/3, for example 1080 x 1440, and a square frame is size x size. Any previous
            // frame is recycled first.
            int size = this.captureWidth;
            if (this.frameBitmap != null) {
                if (!this.frameBitmap.isRecycled()) {
                    this.frameBitmap.recycle();
                }

                this.frameBitmap = null;
            }

            if (this.frameShape == FSFrameBorderManager.FrameShape.RECTANGLE) {
                this.frameBitmap = Bitmap.createBitmap(size, (int) (size * 4 / 3.0F), Bitmap.Config.ARGB_8888);
            } else {
                this.frameBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }
        }

        this.drawFrameOverlay(scaled, part);
        System.gc();
        return true;
    }

    /**
     * Draws one cell at its slot in frameBitmap for the current border number and part. Positions
     * are measured from captureWidth and a frame height of width x 4/3 (rectangle) or width
     * (square). Only the last part of each layout draws the white lines, and only when
     * isDrawBorder is on, except layout 7, which always draws them. Edge lines sit half a stroke
     * inside the edge: with a 10 px stroke, the top line is at y 5.
     */
    private void drawFrameOverlay(Bitmap bitmap, int part) {
        Canvas canvas = new Canvas(this.frameBitmap);
        int frameWidth = this.captureWidth;
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
        float ratio;
        if (this.frameShape == FSFrameBorderManager.FrameShape.RECTANGLE) {
            ratio = 1.3333334F;
        } else {
            ratio = 1.0F;
        }

        switch (this.borderInfo.getBorderNumber()) {
            // Layout 1: a single cell fills the frame.
            case 1: {
                float size = frameWidth;
                float height = ratio * size;
                canvas.drawBitmap(bitmap, null, new Rect(0, 0, frameWidth, (int) height), null);
                if (this.isDrawBorder) {
                    Paint paint = this.createStrokePaint();
                    float half = paint.getStrokeWidth() / 2.0F;
                    float start = half + 0.0F;
                    canvas.drawLine(0.0F, start, size, start, paint);
                    float right = size - half;
                    canvas.drawLine(right, 0.0F, right, height, paint);
                    float bottom = height - half;
                    canvas.drawLine(0.0F, bottom, size, bottom, paint);
                    canvas.drawLine(start, height, start, 0.0F, paint);
                }
                break;
            }
            // Layout 2: part 1 is scaled over the whole top square, then part 2 is drawn over its
            // right half from x = width / 2, with a centre line.
            case 2:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, null, new Rect(0, 0, frameWidth, frameWidth), null);
                } else if (part == 2) {
                    float size = frameWidth;
                    float halfWidth = size / 2.0F;
                    canvas.drawBitmap(bitmap, halfWidth, 0.0F, null);
                    if (this.isDrawBorder) {
                        Paint paint = this.createStrokePaint();
                        float half = paint.getStrokeWidth() / 2.0F;
                        float start = half + 0.0F;
                        canvas.drawLine(0.0F, start, size, start, paint);
                        float right = size - half;
                        float height = ratio * size;
                        canvas.drawLine(right, 0.0F, right, height, paint);
                        float bottom = height - half;
                        canvas.drawLine(0.0F, bottom, size, bottom, paint);
                        canvas.drawLine(start, height, start, 0.0F, paint);
                        canvas.drawLine(halfWidth, 0.0F, halfWidth, height, paint);
                    }
                }
                break;
            // Layout 3: two rows, the second starting halfway down.
            case 3:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                } else if (part == 2) {
                    float size = frameWidth;
                    float height = ratio * size;
                    float halfHeight = height / 2.0F;
                    canvas.drawBitmap(bitmap, 0.0F, halfHeight, null);
                    if (this.isDrawBorder) {
                        Paint paint = this.createStrokePaint();
                        float half = paint.getStrokeWidth() / 2.0F;
                        float start = half + 0.0F;
                        canvas.drawLine(0.0F, start, size, start, paint);
                        float right = size - half;
                        canvas.drawLine(right, 0.0F, right, height, paint);
                        float bottom = height - half;
                        canvas.drawLine(0.0F, bottom, size, bottom, paint);
                        canvas.drawLine(start, height, start, 0.0F, paint);
                        canvas.drawLine(0.0F, halfHeight, size, halfHeight, paint);
                    }
                }
                break;
            // Layout 4: three columns at 0, one third and two thirds of the width.
            case 4:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                } else if (part == 2) {
                    canvas.drawBitmap(bitmap, frameWidth / 3.0F, 0.0F, null);
                } else if (part == 3) {
                    canvas.drawBitmap(bitmap, frameWidth * 2 / 3.0F, 0.0F, null);
                    if (this.isDrawBorder) {
                        Paint paint = this.createStrokePaint();
                        float half = paint.getStrokeWidth() / 2.0F;
                        float start = half + 0.0F;
                        float size = frameWidth;
                        canvas.drawLine(0.0F, start, size, start, paint);
                        float right = size - half;
                        float height = ratio * size;
                        canvas.drawLine(right, 0.0F, right, height, paint);
                        float bottom = height - half;
                        canvas.drawLine(0.0F, bottom, size, bottom, paint);
                        canvas.drawLine(start, height, start, 0.0F, paint);
                        float third = size / 3.0F;
                        canvas.drawLine(third, 0.0F, third, height, paint);
                        float twoThirds = third * 2.0F;
                        canvas.drawLine(twoThirds, 0.0F, twoThirds, height, paint);
                    }
                }
                break;
            // Layout 5: three rows at 0, one third and two thirds of the height.
            case 5:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                } else if (part == 2) {
                    canvas.drawBitmap(bitmap, 0.0F, frameWidth * ratio / 3.0F, null);
                } else if (part == 3) {
                    float size = frameWidth;
                    float height = ratio * size;
                    canvas.drawBitmap(bitmap, 0.0F, height * 2.0F / 3.0F, null);
                    if (this.isDrawBorder) {
                        Paint paint = this.createStrokePaint();
                        float half = paint.getStrokeWidth() / 2.0F;
                        float start = half + 0.0F;
                        canvas.drawLine(0.0F, start, size, start, paint);
                        float right = size - half;
                        canvas.drawLine(right, 0.0F, right, height, paint);
                        float bottom = height - half;
                        canvas.drawLine(0.0F, bottom, size, bottom, paint);
                        canvas.drawLine(start, height, start, 0.0F, paint);
                        float third = height / 3.0F;
                        canvas.drawLine(0.0F, third, size, third, paint);
                        float twoThirds = third * 2.0F;
                        canvas.drawLine(0.0F, twoThirds, size, twoThirds, paint);
                    }
                }
                break;
            // Layout 6: a tall left cell, and a right side split into two cells at half height.
            case 6:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                } else if (part == 2) {
                    canvas.drawBitmap(bitmap, frameWidth / 2.0F, 0.0F, null);
                } else if (part == 3) {
                    float size = frameWidth;
                    float halfWidth = size / 2.0F;
                    float height = ratio * size;
                    float halfHeight = height / 2.0F;
                    canvas.drawBitmap(bitmap, halfWidth, halfHeight, null);
                    if (this.isDrawBorder) {
                        Paint paint = this.createStrokePaint();
                        float half = paint.getStrokeWidth() / 2.0F;
                        float start = half + 0.0F;
                        canvas.drawLine(0.0F, start, size, start, paint);
                        float right = size - half;
                        canvas.drawLine(right, 0.0F, right, height, paint);
                        float bottom = height - half;
                        canvas.drawLine(0.0F, bottom, size, bottom, paint);
                        canvas.drawLine(start, height, start, 0.0F, paint);
                        canvas.drawLine(halfWidth, 0.0F, halfWidth, height, paint);
                        canvas.drawLine(halfWidth, halfHeight, size, halfHeight, paint);
                    }
                }
                break;
            // Layout 7: a wide top cell, and a bottom half split into two cells at half width.
            case 7:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                } else if (part == 2) {
                    canvas.drawBitmap(bitmap, 0.0F, frameWidth * ratio / 2.0F, null);
                } else if (part == 3) {
                    float size = frameWidth;
                    float halfWidth = size / 2.0F;
                    float height = ratio * size;
                    float halfHeight = height / 2.0F;
                    canvas.drawBitmap(bitmap, halfWidth, halfHeight, null);
                    Paint paint = this.createStrokePaint();
                    float half = paint.getStrokeWidth() / 2.0F;
                    float start = half + 0.0F;
                    canvas.drawLine(0.0F, start, size, start, paint);
                    float right = size - half;
                    canvas.drawLine(right, 0.0F, right, height, paint);
                    float bottom = height - half;
                    canvas.drawLine(0.0F, bottom, size, bottom, paint);
                    canvas.drawLine(start, height, start, 0.0F, paint);
                    canvas.drawLine(0.0F, halfHeight, size, halfHeight, paint);
                    canvas.drawLine(halfWidth, halfHeight, halfWidth, height, paint);
                }
                break;
            // Layout 8: a 2 x 2 grid.
            case 8:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                } else if (part == 2) {
                    canvas.drawBitmap(bitmap, frameWidth / 2.0F, 0.0F, null);
                } else if (part == 3) {
                    canvas.drawBitmap(bitmap, 0.0F, frameWidth * ratio / 2.0F, null);
                } else if (part == 4) {
                    float size = frameWidth;
                    float height = ratio * size;
                    float halfHeight = height / 2.0F;
                    canvas.drawBitmap(bitmap, size / 2.0F, halfHeight, null);
                    if (this.isDrawBorder) {
                        Paint paint = this.createStrokePaint();
                        float half = paint.getStrokeWidth() / 2.0F;
                        float start = 0.0F + half;
                        canvas.drawLine(0.0F, start, size, start, paint);
                        float right = size - half;
                        canvas.drawLine(right, 0.0F, right, height, paint);
                        float bottom = height - half;
                        canvas.drawLine(0.0F, bottom, size, bottom, paint);
                        canvas.drawLine(start, height, start, 0.0F, paint);
                        canvas.drawLine(0.0F, halfHeight, size, halfHeight, paint);
                        float center = frameWidth / 2;
                        canvas.drawLine(center, 0.0F, center, height, paint);
                    }
                }
                break;
            // Layout 9: two columns by three rows, filled left to right and top to bottom.
            case 9:
                switch (part) {
                    case 1:
                        canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                        break;
                    case 2:
                        canvas.drawBitmap(bitmap, frameWidth / 2.0F, 0.0F, null);
                        break;
                    case 3:
                        canvas.drawBitmap(bitmap, 0.0F, frameWidth * ratio / 3.0F, null);
                        break;
                    case 4: {
                        float size = frameWidth;
                        canvas.drawBitmap(bitmap, size / 2.0F, size * ratio / 3.0F, null);
                        break;
                    }
                    case 5:
                        canvas.drawBitmap(bitmap, 0.0F, frameWidth * ratio * 2.0F / 3.0F, null);
                        break;
                    case 6: {
                        float size = frameWidth;
                        float halfWidth = size / 2.0F;
                        float height = ratio * size;
                        canvas.drawBitmap(bitmap, halfWidth, height * 2.0F / 3.0F, null);
                        if (this.isDrawBorder) {
                            Paint paint = this.createStrokePaint();
                            float half = paint.getStrokeWidth() / 2.0F;
                            float start = 0.0F + half;
                            canvas.drawLine(0.0F, start, size, start, paint);
                            float right = size - half;
                            canvas.drawLine(right, 0.0F, right, height, paint);
                            float bottom = height - half;
                            canvas.drawLine(0.0F, bottom, size, bottom, paint);
                            canvas.drawLine(start, height, start, 0.0F, paint);
                            float third = height / 3.0F;
                            canvas.drawLine(0.0F, third, size, third, paint);
                            float twoThirds = third * 2.0F;
                            canvas.drawLine(0.0F, twoThirds, size, twoThirds, paint);
                            canvas.drawLine(halfWidth, 0.0F, halfWidth, height, paint);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            // Layout 10: a top row split at two thirds of the width, and a bottom row split in
            // halves.
            case 10:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                } else if (part == 2) {
                    canvas.drawBitmap(bitmap, frameWidth * 2.0F / 3.0F, 0.0F, null);
                } else if (part == 3) {
                    canvas.drawBitmap(bitmap, 0.0F, frameWidth * ratio / 2.0F, null);
                } else if (part == 4) {
                    float size = frameWidth;
                    float halfWidth = size / 2.0F;
                    float height = ratio * size;
                    float halfHeight = height / 2.0F;
                    canvas.drawBitmap(bitmap, halfWidth, halfHeight, null);
                    if (this.isDrawBorder) {
                        Paint paint = this.createStrokePaint();
                        float half = paint.getStrokeWidth() / 2.0F;
                        float start = half + 0.0F;
                        canvas.drawLine(0.0F, start, size, start, paint);
                        float right = size - half;
                        canvas.drawLine(right, 0.0F, right, height, paint);
                        float bottom = height - half;
                        canvas.drawLine(0.0F, bottom, size, bottom, paint);
                        canvas.drawLine(start, height, start, 0.0F, paint);
                        canvas.drawLine(0.0F, halfHeight, size, halfHeight, paint);
                        canvas.drawLine(halfWidth, halfHeight, halfWidth, height, paint);
                        float twoThirds = size / 3.0F * 2.0F;
                        canvas.drawLine(twoThirds, 0.0F, twoThirds, halfHeight, paint);
                    }
                }
                break;
            // Layout 11: a left column with one cell at the top and one starting at two thirds of
            // the height, beside a full-height right half.
            case 11:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                } else if (part == 2) {
                    canvas.drawBitmap(bitmap, 0.0F, frameWidth * ratio / 3.0F * 2.0F, null);
                } else if (part == 3) {
                    float size = frameWidth;
                    float halfWidth = size / 2.0F;
                    canvas.drawBitmap(bitmap, halfWidth, 0.0F, null);
                    if (this.isDrawBorder) {
                        Paint paint = this.createStrokePaint();
                        float half = paint.getStrokeWidth() / 2.0F;
                        float start = 0.0F + half;
                        canvas.drawLine(0.0F, start, size, start, paint);
                        float right = size - half;
                        float height = ratio * size;
                        canvas.drawLine(right, 0.0F, right, height, paint);
                        float bottom = height - half;
                        canvas.drawLine(0.0F, bottom, size, bottom, paint);
                        canvas.drawLine(start, height, start, 0.0F, paint);
                        canvas.drawLine(halfWidth, 0.0F, halfWidth, height, paint);
                        float twoThirds = height / 3.0F * 2.0F;
                        canvas.drawLine(0.0F, twoThirds, halfWidth, twoThirds, paint);
                    }
                }
                break;
            // Layout 12: a top cell, and a bottom cell starting at two thirds of the height.
            case 12:
                if (part == 1) {
                    canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
                } else if (part == 2) {
                    float size = frameWidth;
                    float height = ratio * size;
                    float lineY = height / 3.0F * 2.0F;
                    canvas.drawBitmap(bitmap, 0.0F, lineY, null);
                    if (this.isDrawBorder) {
                        Paint paint = this.createStrokePaint();
                        float half = paint.getStrokeWidth() / 2.0F;
                        float start = half + 0.0F;
                        canvas.drawLine(0.0F, start, size, start, paint);
                        float right = size - half;
                        canvas.drawLine(right, 0.0F, right, height, paint);
                        float bottom = height - half;
                        canvas.drawLine(0.0F, bottom, size, bottom, paint);
                        canvas.drawLine(start, height, start, 0.0F, paint);
                        canvas.drawLine(0.0F, lineY, size, lineY, paint);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Type 1 opens the photo screen and type 2 the video screen; any other value does nothing.
     */
    public void gotoShare(int type) {
        if (type == 1) {
            this.gotoPhotoShare();
        } else if (type == 2) {
            this.gotoVideoShare();
        }
    }

    void onFrameSizeChanged(int width, int height) {
    }

    /** After each shot of a multi-cell frame, readies the next cell while cells remain. */
    final void refreshFrames() {
        String layout = this.borderType.name();
        // The cell count comes from the border name prefix: THREE_LEFT_SQUARE gives 3, and a name
        // without FOUR, THREE or TWO gives 1. With 3 cells, frameIndex 2 sends 22616 to mHandler,
        // while frameIndex 3 sends nothing.
        int cells = layout.startsWith("FOUR") ? 4 : layout.startsWith("THREE") ? 3 : layout.startsWith("TWO") ? 2 : 1;
        if (this.frameIndex < cells) {
            this.mHandler.sendEmptyMessage(22616);
        }
    }

    // Subclasses provide the methods below that throw.
    public void trackEvent(String event) {
        throw null;
    }

    @Override
    public void onFocusFinished(boolean success) {
    }

    public void logEvent(String event) {
        throw null;
    }

    @Override
    public void onTouchRelease() {
    }

    public void goBack() {
        throw null;
    }

    public Class getPhotoShareClass() {
        throw null;
    }

    public Class getVideoShareClass() {
        throw null;
    }

    /**
     * Key under which saveCapturedBitmap caches the shot; a subclass may return a different one.
     */
    public String getCaptureName() {
        return "camera_ori_img";
    }

    public Class getPhotoActivityClass() {
        throw null;
    }

    public Class getVideoActivityClass() {
        throw null;
    }

    public void setupCamera() {
    }

    public void refreshCamera() {
        throw null;
    }

    /**
     * Flips the vignette flag along with its icon and label colour, and stores the new value. The
     * chain is rebuilt only while no multi-cell border is set.
     */
    private class VignetteClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            StickerCameraActivity.this.trackEvent("bt_vignette_click");
            if (StickerCameraActivity.this.vignetteOn) {
                StickerCameraActivity.this.vignetteImage.setImageBitmap(StickerCameraActivity.this.vignetteOffBitmap);
                StickerCameraActivity.this.vignetteText.setTextColor(Color.argb(255, 255, 255, 255));
                StickerCameraActivity.this.vignetteOn = false;
            } else {
                StickerCameraActivity.this.vignetteImage.setImageBitmap(StickerCameraActivity.this.vignetteOnBitmap);
                StickerCameraActivity.this.vignetteText.setTextColor(Color.argb(255, 255, 60, 95));
                StickerCameraActivity.this.vignetteOn = true;
            }

            CameraConfig.setVignetteOn(StickerCameraActivity.this.vignetteOn);
            if (!StickerCameraActivity.this.hasBorder) {
                StickerCameraActivity.this.rebuildFilterChain();
            }
        }
    }

    /**
     * Decides which way to toggle from CameraConfig's stored flag rather than the gridOn field,
     * and leaves gridOn unchanged.
     */
    private class GridLineClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            StickerCameraActivity.this.trackEvent("bt_gridline_click");
            if (!CameraConfig.isGridLineOn()) {
                StickerCameraActivity.this.gridView.setVisibility(View.VISIBLE);
                StickerCameraActivity.this.gridImage.setImageBitmap(StickerCameraActivity.this.gridOnBitmap);
                StickerCameraActivity.this.gridText.setTextColor(Color.argb(255, 255, 60, 95));
                CameraConfig.setGridLineOn(true);
            } else {
                StickerCameraActivity.this.gridView.setVisibility(View.INVISIBLE);
                StickerCameraActivity.this.gridImage.setImageBitmap(StickerCameraActivity.this.gridOffBitmap);
                StickerCameraActivity.this.gridText.setTextColor(Color.argb(255, 255, 255, 255));
                CameraConfig.setGridLineOn(false);
            }
        }
    }

    /**
     * Toggles the torch between off and on and shows a hint. On the front camera it toggles
     * without checking flash modes. On the back camera it needs more than one supported mode, and
     * it also sets the hint text size to 50, which later hints keep until showHint resets it to
     * 24. Icons follow the dark or light top-bar style.
     */
    private class FlashClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            StickerCameraActivity.this.trackEvent("bt_flash_light_click");
            if (StickerCameraActivity.this.cameraController.camera == null) {
                return;
            }

            List<String> supportedFlashModes = StickerCameraActivity.this.cameraController.camera.getParameters().getSupportedFlashModes();
            if (StickerCameraActivity.this.cameraController.isFrontCamera()) {
                if (StickerCameraActivity.this.torchOn) {
                    StickerCameraActivity.this.torchEnabled = false;
                    StickerCameraActivity.this.flashMode = "off";
                    StickerCameraActivity.this.hintMessage.prepare(StickerCameraActivity.this.getString(R.string.flash_light_off), 500, 1000);
                    if (StickerCameraActivity.this.darkIcons) {
                        StickerCameraActivity.this.flashImage.setImageBitmap(StickerCameraActivity.this.lightCloseBlackBitmap);
                    } else {
                        StickerCameraActivity.this.flashImage.setImageBitmap(StickerCameraActivity.this.lightCloseBitmap);
                    }

                    StickerCameraActivity.this.torchOn = false;
                    StickerCameraActivity.this.torchOff = true;
                    StickerCameraActivity.this.cameraController.setFlashMode(StickerCameraActivity.this.flashMode);
                } else if (StickerCameraActivity.this.torchOff) {
                    StickerCameraActivity.this.torchEnabled = true;
                    StickerCameraActivity.this.flashMode = "torch";
                    StickerCameraActivity.this.hintMessage.prepare(StickerCameraActivity.this.getString(R.string.flash_light_on), 500, 1000);
                    if (StickerCameraActivity.this.darkIcons) {
                        StickerCameraActivity.this.flashImage.setImageBitmap(StickerCameraActivity.this.lightOpenBlackBitmap);
                    } else {
                        StickerCameraActivity.this.flashImage.setImageBitmap(StickerCameraActivity.this.lightOpenBitmap);
                    }

                    StickerCameraActivity.this.torchOff = false;
                    StickerCameraActivity.this.torchOn = true;
                    StickerCameraActivity.this.cameraController.setFlashMode(StickerCameraActivity.this.flashMode);
                }
            } else {
                if (supportedFlashModes == null || supportedFlashModes.size() == 1) {
                    return;
                }

                StickerCameraActivity.this.flashMode = StickerCameraActivity.this.cameraController.getFlashMode();
                StickerCameraActivity.this.hintMessage.setTextSize(50.0F);
                if (StickerCameraActivity.this.torchOn) {
                    StickerCameraActivity.this.torchEnabled = false;
                    StickerCameraActivity.this.flashMode = "off";
                    StickerCameraActivity.this.hintMessage.prepare(StickerCameraActivity.this.getString(R.string.flash_light_off), 500, 1000);
                    if (StickerCameraActivity.this.darkIcons) {
                        StickerCameraActivity.this.flashImage.setImageBitmap(StickerCameraActivity.this.lightCloseBlackBitmap);
                    } else {
                        StickerCameraActivity.this.flashImage.setImageBitmap(StickerCameraActivity.this.lightCloseBitmap);
                    }

                    StickerCameraActivity.this.torchOn = false;
                    StickerCameraActivity.this.torchOff = true;
                    StickerCameraActivity.this.cameraController.setFlashMode(StickerCameraActivity.this.flashMode);
                } else if (StickerCameraActivity.this.torchOff) {
                    StickerCameraActivity.this.torchEnabled = true;
                    StickerCameraActivity.this.flashMode = "torch";
                    StickerCameraActivity.this.hintMessage.prepare(StickerCameraActivity.this.getString(R.string.flash_light_on), 500, 1000);
                    if (StickerCameraActivity.this.darkIcons) {
                        StickerCameraActivity.this.flashImage.setImageBitmap(StickerCameraActivity.this.lightOpenBlackBitmap);
                    } else {
                        StickerCameraActivity.this.flashImage.setImageBitmap(StickerCameraActivity.this.lightOpenBitmap);
                    }

                    StickerCameraActivity.this.torchOff = false;
                    StickerCameraActivity.this.torchOn = true;
                    StickerCameraActivity.this.cameraController.setFlashMode(StickerCameraActivity.this.flashMode);
                }
            }

            // torchOn and torchOff are always set as a pair, so one branch above has prepared the
            // hint before it is shown.
            StickerCameraActivity.this.hintMessage.show();
        }
    }

    private class BottomFilterClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            StickerCameraActivity.this.trackEvent("bottom_filter");
            StickerCameraActivity.this.showFilterBar();
        }
    }

    /**
     * Turning tap mode on cancels any autofocus; if continuous-picture is supported, it sets that
     * mode and starts one autofocus pass, ignoring errors. Turning it off only changes the flags,
     * icon and text colour. Either way the choice is stored in CameraConfig.
     */
    class TapModeClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            StickerCameraActivity.this.trackEvent("bt_tap_mode_click");
            if (StickerCameraActivity.this.tapModeOn) {
                StickerCameraActivity.this.tapModeOff = true;
                StickerCameraActivity.this.tapModeOn = false;
                CameraConfig.setTapModeOn(StickerCameraActivity.this.tapModeOn);
                StickerCameraActivity.this.tapModeImage.setImageBitmap(StickerCameraActivity.this.tapOffBitmap);
                StickerCameraActivity.this.tapModeText.setTextColor(Color.argb(255, 255, 255, 255));
            } else {
                StickerCameraActivity.this.tapModeOff = false;
                StickerCameraActivity.this.tapModeOn = true;
                CameraConfig.setTapModeOn(StickerCameraActivity.this.tapModeOn);
                StickerCameraActivity.this.tapModeImage.setImageBitmap(StickerCameraActivity.this.tapOnBitmap);
                StickerCameraActivity.this.tapModeText.setTextColor(Color.argb(255, 255, 60, 95));
                StickerCameraActivity.this.cameraController.camera.cancelAutoFocus();
                Camera.Parameters parameters = StickerCameraActivity.this.cameraController.camera.getParameters();
                if (parameters.getSupportedFocusModes().contains("continuous-picture")) {
                    parameters.setFocusMode("continuous-picture");
                    StickerCameraActivity.this.cameraController.camera.setParameters(parameters);
                    try {
                        StickerCameraActivity.this.cameraController.camera.autoFocus(new EmptyAutoFocusCallback(this));
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Cycles 0, 3, 5, 7 and back to 0, updating the icon, colour and message, then stores the
     * result. A stored value outside that set is kept and stored again, and the message shown is
     * whatever was last prepared.
     */
    private class CountdownClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            StickerCameraActivity.this.trackEvent("bt_countdown_click");
            StickerCameraActivity.this.countdownMessage.setTextSize(24.0F);
            int seconds = StickerCameraActivity.this.countdownSeconds;
            if (seconds == 0) {
                StickerCameraActivity.this.countdownSeconds = 3;
                StickerCameraActivity.this.countdownImage.setImageBitmap(StickerCameraActivity.this.countdownThreeBitmap);
                StickerCameraActivity.this.countdownText.setTextColor(Color.argb(255, 255, 60, 95));
                StickerCameraActivity.this.countdownMessage.prepare(StickerCameraActivity.this.getString(R.string.countdown) + " 3S", 500, 1000);
            } else if (seconds == 3) {
                StickerCameraActivity.this.countdownSeconds = 5;
                StickerCameraActivity.this.countdownImage.setImageBitmap(StickerCameraActivity.this.countdownFiveBitmap);
                StickerCameraActivity.this.countdownText.setTextColor(Color.argb(255, 255, 60, 95));
                StickerCameraActivity.this.countdownMessage.prepare(StickerCameraActivity.this.getString(R.string.countdown) + " 5S", 500, 1000);
            } else if (seconds == 5) {
                StickerCameraActivity.this.countdownSeconds = 7;
                StickerCameraActivity.this.countdownImage.setImageBitmap(StickerCameraActivity.this.countdownSevenBitmap);
                StickerCameraActivity.this.countdownText.setTextColor(Color.argb(255, 255, 60, 95));
                StickerCameraActivity.this.countdownMessage.prepare(StickerCameraActivity.this.getString(R.string.countdown) + " 7S", 500, 1000);
            } else if (seconds == 7) {
                StickerCameraActivity.this.countdownSeconds = 0;
                StickerCameraActivity.this.countdownImage.setImageBitmap(StickerCameraActivity.this.countdownOffBitmap);
                StickerCameraActivity.this.countdownText.setTextColor(Color.argb(255, 255, 255, 255));
                StickerCameraActivity.this.countdownMessage.prepare(StickerCameraActivity.this.getString(R.string.countdown) + " " + StickerCameraActivity.this.getString(R.string.flash_light_off), 500, 1000);
            }

            CameraConfig.setCountdown(StickerCameraActivity.this.countdownSeconds);
            StickerCameraActivity.this.countdownMessage.show();
        }
    }

    /**
     * Disables the switch button and clears the torch flags when leaving the front camera, then
     * switches facing. It then sets brightness, the stored facing and the flash button for the new
     * camera. When no camera opened, it shows a toast and restarts the preview; otherwise it
     * resets zoom to 0 where supported before the restart.
     */
    private class SwitchCameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Log.i("camtag", "CameraSwitchClick");
            StickerCameraActivity.this.switchButton.setEnabled(false);
            StickerCameraActivity.this.trackEvent("bt_camera_switch_click");
            if (StickerCameraActivity.this.isFrontCamera) {
                StickerCameraActivity.this.torchOn = false;
                StickerCameraActivity.this.torchOff = true;
            }

            StickerCameraActivity.this.cameraController.switchCamera(StickerCameraActivity.this.screenWidth, StickerCameraActivity.this.screenHeight);
            // Full brightness follows the front camera, as at start.
            StickerCameraActivity.this.screenFlash = StickerCameraActivity.this.cameraController.isFrontCamera();
            if (StickerCameraActivity.this.screenFlash) {
                StickerCameraActivity.this.setScreenBrightness(true);
            } else {
                StickerCameraActivity.this.setScreenBrightness(false);
            }

            if (StickerCameraActivity.this.cameraController.isFrontCamera()) {
                StickerCameraActivity.this.isFrontCamera = true;
                CameraConfig.setFrontCamera(true);
            } else {
                StickerCameraActivity.this.isFrontCamera = false;
                CameraConfig.setFrontCamera(false);
            }

            StickerCameraActivity.this.updateFlashButton();
            // Both the accessor and the camera field are checked before the parameters are read.
            if (StickerCameraActivity.this.cameraController.getCamera() == null) {
                Toast.makeText(StickerCameraActivity.this, "Camera Load fail!", Toast.LENGTH_LONG).show();
                new Thread(new RestartPreviewTask()).start();
                return;
            }

            if (StickerCameraActivity.this.cameraController.camera == null) {
                new Thread(new RestartPreviewTask()).start();
                return;
            }

            Camera.Parameters parameters = StickerCameraActivity.this.cameraController.camera.getParameters();
            if (parameters.isZoomSupported()) {
                parameters.setZoom(0);
                StickerCameraActivity.this.cameraController.camera.setParameters(parameters);
            }

            new Thread(new RestartPreviewTask()).start();
        }
    }

    private class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            StickerCameraActivity.this.goBack();
        }
    }

    /**
     * Runs on its own thread: it waits 1 s, then sends 14722 to mHandler unless a clip is
     * recording. An interruption during the wait is printed, and nothing is sent.
     */
    class RestartPreviewTask implements Runnable {
        @Override
        public void run() {
            try {
                Thread.sleep(1000L);
                if (!StickerCameraActivity.this.isVideoRecording) {
                    StickerCameraActivity.this.mHandler.sendEmptyMessage(14722);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
