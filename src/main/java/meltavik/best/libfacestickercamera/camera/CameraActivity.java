/*
 * Shows the picture from the captured-bitmap holder on a GL preview under a filter chain: the
 * chosen filter, then a star overlay computed from the picture's own luminance. The filter bar
 * listener swaps activeFilter and calls applyFilterChain again, which rebuilds the overlay from
 * the pixels each time. Saving opens a choice dialog. A picture goes through saveCapturedPhoto to
 * the share screen. A video of the still is recorded from removeBitmap for clipLength on the
 * single-thread recordExecutor. Record flags are shared between the main thread, the record loop
 * and mHandler.
 */
package meltavik.best.libfacestickercamera.camera;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import meltavik.best.libfacestickercamera.R;
import meltavik.best.libfacestickercamera.engine.camera.CameraController;
import meltavik.best.libfacestickercamera.filter.CameraFilterGroup;
import meltavik.best.libfacestickercamera.filter.effect.StarHighlightFilter;
import meltavik.best.libfacestickercamera.render.GPUStickerImage;
import meltavik.best.libfacestickercamera.save.ImageSaver2;
import meltavik.best.libfacestickercamera.util.AppInitializer;
import meltavik.best.libfacestickercamera.util.BorderSettings;
import meltavik.best.libfacestickercamera.util.CapturedImageHolder;
import meltavik.best.libfacestickercamera.util.ShaderUtils;
import meltavik.best.libfacestickercamera.view.StarSwitchView;
import meltavik.best.libfacestickercamera.view.circleProgress.CircleTimer;
import meltavik.best.libfacestickercamera.view.circleProgress.CircularProgressView;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterBarThemePreviewView;
import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.bitmap.output.save.SaveDIR;
import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.io.BitmapIoCache;

/**
 * The album picture with the glitter effect: the picture the album picker stored in the
 * captured-bitmap holder, its filter bar and star strength slider; saved as a picture (then the
 * share screen) or as a short video of the still (then the video share screen). A tap on the
 * shutter takes the picture, holding it records.
 */
public class CameraActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance of this activity and outlives any one of them.
     */
    public static boolean flashShotPending;

    GPUStickerImage stickerImage;
    /** The album screen has no camera, so no torch: flashSupported stays false. */
    CameraController cameraController;
    boolean flashSupported;
    String flashMode;
    Runnable flashOffRunnable;
    int modeIndex;
    boolean videoModeEnabled = true;

    /**
     * These defaults match what choosing "Original" in the filter bar sets: no filter type, a
     * plain GPUImageFilter as the first link of the chain, and that name.
     */
    GPUFilterType currentFilter = GPUFilterType.NOFILTER;
    GPUImageFilter activeFilter = new GPUImageFilter();
    String filterName = "Original";
    /**
     * Set by the filter bar listener. It is true only for the two FilmFilter names, which also
     * clear useFilterGroup.
     */
    boolean isCustomFilter;
    boolean useFilterGroup;
    int filterIndex;
    boolean starProgressChanged;
    /**
     * Built on first use in starOverlay and reused after that, with its five star sprites loaded
     * once.
     */
    StarHighlightFilter overlayFilter;
    private Bitmap picture;
    /** Height over width of the star sprites, in whole numbers as the camera gives it. */
    private int starRatio;
    private FilterBarThemePreviewView filterBar;

    CircularProgressView recordProgress;
    boolean recordFlag;
    CircleTimer timerView;
    Dialog saveDialog;
    boolean savingVideo;
    boolean shutterReady = true;

    boolean isVideoRecording;
    boolean isRecording;
    boolean recordStarted;
    boolean recordLongEnough;
    boolean finishRequested;
    /**
     * In milliseconds. onCreate gives it to the shutter as its progress total.
     */
    long recordLimit = 10000L;
    long recordInterval = 100L;
    /** How long the still is recorded when it is saved as a video. */
    long clipLength = 4000L;
    File videoFile;
    String videoPath;
    int videoWidth;
    int videoHeight;
    int videoRatio;
    /**
     * One thread, so record loops run one after another and never overlap. onDestroy shuts it
     * down.
     */
    final ExecutorService recordExecutor = Executors.newSingleThreadExecutor();
    final Runnable recordLoop = new RecordRunnable(this);
    final Runnable recordRunnable = new Runnable() {
        @Override
        public void run() {
            recordExecutor.execute(recordLoop);
        }
    };
    final Runnable recordCompleteTask = new RecordCompleteRunnable(this);

    /**
     * Bound to the main looper, so its cases touch views on the UI thread whatever thread sends
     * them. 25186 opens the share screen with the path in obj. 25957 and 26214 switch the shutter
     * to and from video display.
     */
    final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 25186) {
                openShareScreen((String) msg.obj);
            } else if (msg.what == 25957) {
                recordProgress.setVideo(true);
            } else if (msg.what == 26214) {
                recordProgress.setVideo(false);
            }
        }
    };

    /**
     * This and the next two return null here, and the two log methods below do nothing. They are
     * public and non-final, so a subclass can override them. openShareScreen uses
     * getShareActivityClass as its intent target.
     */
    public Class getCameraActivityClass() {
        return null;
    }

    public Class getShareActivityClass() {
        return null;
    }

    public Class getVideoShareActivityClass() {
        return null;
    }

    /**
     * The key under which BitmapIoCache stores the saved picture.
     */
    public String getSaveName() {
        return "camera_ori_img";
    }

    public void logFilterEvent(String event) {
    }

    public void logPreviewEvent(String event) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_album);
        AppInitializer.init(this);
        // The picture must already be in the holder. A null one leaves the video size at zero and
        // the chain without stars.
        picture = CapturedImageHolder.bitmap;
        ((ImageView) findViewById(R.id.img_album_picture)).setImageBitmap(picture);
        if (picture != null) {
            videoWidth = picture.getWidth();
            videoHeight = picture.getHeight();
            // A ratio of 1.7 or more gives 0. So 16:9, about 1.78, gives 0, and 4:3, about 1.33,
            // gives 1; an absent extra defaults to 1 and gives 1.
            videoRatio = getIntent().getFloatExtra("pic_ratio", 1f) >= 1.7f ? 0 : 1;
        }
        stickerImage = new GPUStickerImage(this);
        stickerImage.setGLSurfaceView((GLSurfaceView) findViewById(R.id.album_preview), false);
        stickerImage.setImage(picture);
        stickerImage.setPreviewFrameListener(new BitmapCallback(this));
        stickerImage.setRenderListener(new StickerImageListener(this));
        // This must follow the setup of stickerImage, which receives the filter group. It must
        // also follow the read of picture, which decides whether stars are added.
        applyFilterChain();
        ((StarSwitchView) findViewById(R.id.album_star_switch)).setOnStarSwitchViewListener(new StarProgressListener(this));
        recordProgress = (CircularProgressView) findViewById(R.id.album_shutter);
        recordProgress.setTotal((int) recordLimit);
        recordProgress.setOnTouchListener(new ShutterTouchListener(this));
        timerView = (CircleTimer) findViewById(R.id.album_timer);
        timerView.setCircleTimerOver(new TimerFinishedListener(this));
        findViewById(R.id.album_back).setOnClickListener(new AlbumBackClickListener(this));
        findViewById(R.id.album_filter).setOnClickListener(new AlbumFilterClickListener(this));
        findViewById(R.id.album_save).setOnClickListener(new AlbumSaveClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow interrupts a running record loop and drops any queued one.
        recordExecutor.shutdownNow();
    }

    void showAlbumFilter() {
        if (filterBar == null) {
            // Built lazily, a sixth of the screen height tall. After removeFilterBar drops it, the
            // next call builds a fresh one.
            filterBar = new FilterBarThemePreviewView(this, getResources().getDisplayMetrics().heightPixels / 6);
            filterBar.setFilterSelectCallback(new AlbumFilterSelectListener(this));
            ((FrameLayout) findViewById(R.id.album_filter_container)).addView(filterBar);
        }
        showFilterBar(true);
    }

    void showFilterBar(boolean show) {
        findViewById(R.id.album_filter_container).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    void removeFilterBar(boolean remove) {
        if (remove && filterBar != null) {
            ((FrameLayout) findViewById(R.id.album_filter_container)).removeView(filterBar);
            filterBar = null;
        }
    }

    void showFilterName(String name) {
        TextView hint = (TextView) findViewById(R.id.album_filter_name);
        hint.setText(name);
        hint.setVisibility(View.VISIBLE);
    }

    /** The chosen filter, drawn over the picture, then the stars. */
    void applyFilterChain() {
        ArrayList<GPUImageFilter> filters = new ArrayList<>();
        filters.add(activeFilter);
        // The star overlay reads the picture's pixels, so it is left out when there is no picture.
        if (picture != null) {
            filters.add(starOverlay());
        }
        stickerImage.setFilter(new CameraFilterGroup(filters));
    }

    /**
     * As the camera does for its frames: the star overlay, with stars on the picture's bright
     * spots at the star slider's size. The picture's luminance is laid out as the camera's
     * landscape frame, which the star finder turns upright.
     */
    private StarHighlightFilter starOverlay() {
        if (overlayFilter == null) {
            overlayFilter = new StarHighlightFilter(this, ShaderUtils.loadShaderSource(getApplicationContext(), R.raw.hightlightstar_fragment_shader));
            overlayFilter.setBitmap1(BitmapUtil.getImageFromAssets(getResources(), "star/starRed.png"));
            Bitmap star = BitmapUtil.getImageFromAssets(getResources(), "star/starNormal.png");
            // Integer division: a 40×80 sprite gives 2 and a 40×60 one gives 1.
            starRatio = star.getHeight() / star.getWidth();
            overlayFilter.setBitmap2(star);
            overlayFilter.setBitmap3(BitmapUtil.getImageFromAssets(getResources(), "star/starYellow.png"));
            overlayFilter.setBitmap4(BitmapUtil.getImageFromAssets(getResources(), "star/starGreen.png"));
            overlayFilter.setBitmap5(BitmapUtil.getImageFromAssets(getResources(), "star/starBlue.png"));
        }
        int w = picture.getWidth();
        int h = picture.getHeight();
        // The luminance is rebuilt on every call, so each filter change costs a full pass over the
        // picture.
        int[] argb = new int[w * h];
        picture.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] luma = new byte[w * h];
        // Rotates a quarter turn counter-clockwise. Output row y, column x takes source row x,
        // column w-1-y, giving w rows of h bytes, so for a 3×2 picture output row 0 is the
        // source's rightmost column. Luma weighs red, green and blue by 299, 587 and 114
        // thousandths, so white gives 255, kept as the byte 0xFF.
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < h; x++) {
                int c = argb[x * w + w - 1 - y];
                luma[y * h + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        }
        // Height and width are passed swapped to fit the rotated buffer, along with the shared
        // BorderSettings sizes that a star progress listener sets.
        overlayFilter.render(BorderSettings.createFramePixels(h, w, luma, BorderSettings.outerWidth, BorderSettings.innerWidth,
                BorderSettings.innerHeight, BorderSettings.outerHeight, false, false), 0.2f, starRatio, w, h, 0);
        return overlayFilter;
    }

    /** Asks whether to save a picture or a video. */
    void saveAlbumPreview() {
        // A new dialog is built on each call and replaces saveDialog. Inside this method the local
        // named picture hides the bitmap field.
        saveDialog = new Dialog(this);
        LinearLayout choices = new LinearLayout(this);
        choices.setOrientation(LinearLayout.VERTICAL);
        TextView picture = new TextView(this);
        picture.setId(R.id.album_save_picture);
        picture.setText(R.string.album_save_picture);
        picture.setOnClickListener(new SavePicClickListener(this));
        TextView video = new TextView(this);
        video.setId(R.id.album_save_video);
        video.setText(R.string.album_save_video);
        video.setOnClickListener(new SaveVideoClickListener(this));
        // 16 dp in pixels: at density 2 the padding is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        picture.setPadding(pad, pad, pad, pad);
        video.setPadding(pad, pad, pad, pad);
        choices.addView(picture);
        choices.addView(video);
        saveDialog.setContentView(choices);
        saveDialog.show();
    }

    /**
     * The save choice is made: the controls wait while the picture is taken, or, for a video, the
     * still is recorded for the clip length. finished ends a saved video.
     */
    void removeBitmap(boolean finished) {
        // The shutter stays disabled until a call with finished true. Unless savingVideo was set
        // beforehand, a false call only disables it.
        recordProgress.setEnabled(finished);
        if (finished) {
            savingVideo = false;
        } else if (savingVideo) {
            isRecording = true;
            mHandler.sendEmptyMessage(25957);
            // The file must exist before startVideoRecording, which hands it to the encoder.
            videoFile = createMediaFile(2);
            videoPath = videoFile.getPath();
            startVideoRecording();
            recordExecutor.execute(recordLoop);
            // After clipLength, 4000 ms by default, isRecording is cleared on the main thread.
            // recordStarted stays set until stopRecord.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isRecording = false;
                }
            }, clipLength);
        }
    }

    /** The camera's file naming: DCIM/Camera/VID_ (type 2) or IMG_ (type 1) and the time. */
    File createMediaFile(int type) {
        return StickerCameraActivity.createOutputFile(type);
    }

    void startVideoRecording() {
        recordStarted = true;
        isVideoRecording = true;
        finishRequested = true;
        stickerImage.startRecording(videoFile, videoWidth, videoHeight, true);
    }

    /** Called off the main thread by the record loop once the clip is long enough; the shutter is ready again. */
    void stopRecord() {
        recordStarted = false;
        recordLongEnough = false;
        // runOnUiThread moves the completion task to the main thread, where view work must happen.
        runOnUiThread(recordCompleteTask);
    }

    void resetRecording(boolean recording) {
        recordStarted = recording;
        isVideoRecording = recording;
        // Stops the encoder, then deletes any partial file. The flags take the given value, and
        // 26214 returns the shutter to picture display.
        stickerImage.stopRecording(true);
        if (videoFile != null) {
            videoFile.delete();
        }
        mHandler.sendEmptyMessage(26214);
    }

    /** The picture as drawn: kept for the share screen, saved to DCIM, then shared. */
    void saveCapturedPhoto(Bitmap bitmap) {
        // Stored first, because openShareScreen reads the held bitmap's width. A failed cache
        // write returns early, so nothing is written to DCIM.
        CapturedImageHolder.bitmap = bitmap;
        try {
            BitmapIoCache.save(getSaveName(), bitmap);
        } catch (java.io.IOException e) {
            return;
        }
        ImageSaver2.save(getApplicationContext(), bitmap, SaveDIR.DCIM, Bitmap.CompressFormat.JPEG, new MediaScanListener(this));
    }

    private void openShareScreen(String path) {
        Intent intent = new Intent(this, getShareActivityClass());
        // The file is passed both as a URI string and as a plain path, together with the held
        // bitmap's width. The shutter is enabled again once the screen has been started.
        intent.putExtra("keyShareBmp", Uri.fromFile(new File(path)).toString());
        intent.putExtra("keyShareBmpPath", path);
        intent.putExtra("shareBmpWidth", CapturedImageHolder.bitmap.getWidth());
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        recordProgress.setEnabled(true);
    }
}
