package meltavik.best.libfacestickercamera.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import meltavik.best.libfacestickercamera.camera.CameraActivity;
import meltavik.best.libfacestickercamera.camera.StickerCameraActivity;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;

/**
 * Stand-in for the GL preview, filter and recording engine, which needs a GPU, a camera texture
 * and MediaCodec. It keeps the latest preview frame the camera delivered (NV21), hands it to the
 * frame listener and, when a shot is pending, turns it into ARGB (portrait) for the pixel
 * listener, or a plain frame of the preview size when no frame came. Filters and the star overlay
 * are not drawn. Recording writes the frames it has, as raw NV21 bytes, to the output file.
 */
public class GPUStickerImage {

    public enum ScaleType { CENTER_CROP }

    public interface PreviewCallback {
        void onEncodedFrame(byte[] data);

        void onPixelFrame(int[] argb, int width, int height);
    }

    public interface StickerImageCallback {
        void onStickerReady();
    }

    public interface ReadyCallback {
        void onReady();
    }

    private static final long FRAME_MS = 40;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PreviewCallback previewListener;
    private StickerImageCallback renderListener;
    private ReadyCallback readyListener;
    private GPUImageFilter filter;
    private byte[] frame;
    private Bitmap still;
    private boolean newFrame;
    private int frameWidth;
    private int frameHeight;
    private FileOutputStream recorder;
    private boolean looping;
    private GLSurfaceView surface;
    private boolean shown;

    private final Runnable renderLoop = new Runnable() {
        @Override
        public void run() {
            renderFrame();
            boolean attached = surface != null && surface.isAttachedToWindow();
            shown |= attached;
            boolean open = (attached || !shown) && (still != null || !StickerCameraActivity.isPaused);
            if (open) {
                handler.postDelayed(this, FRAME_MS);
            } else {
                looping = false;
            }
        }
    };

    public GPUStickerImage(Context context) {
    }

    /** Gives the view a renderer that draws nothing, so that its render mode can be set. */
    public void setGLSurfaceView(GLSurfaceView view, boolean transparent) {
        surface = view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(new GLSurfaceView.Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
            }

            @Override
            public void onDrawFrame(GL10 gl) {
            }
        });
    }

    public void setScaleType(ScaleType scaleType) {
    }

    public void setPreviewFrameListener(PreviewCallback listener) {
        this.previewListener = listener;
    }

    public void setRenderListener(StickerImageCallback listener) {
        this.renderListener = listener;
    }

    public void setPreviewReadyListener(ReadyCallback listener) {
        this.readyListener = listener;
    }

    public void setFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** A still instead of the camera: its pixels are the frame handed on when a shot is pending. */
    public void setImage(Bitmap image) {
        still = image;
        frameWidth = image == null ? 0 : image.getWidth();
        frameHeight = image == null ? 0 : image.getHeight();
        startLoop();
    }

    /** Takes the camera's preview frames from now on, and starts the render loop. */
    public void setUpCamera(Camera camera, int width, int height) {
        frameWidth = width;
        frameHeight = height;
        frame = null;
        camera.setPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                frame = data;
                newFrame = true;
            }
        });
        startLoop();
    }

    private void startLoop() {
        if (!looping) {
            looping = true;
            handler.post(renderLoop);
        }
    }

    private void renderFrame() {
        if (newFrame && previewListener != null) {
            newFrame = false;
            previewListener.onEncodedFrame(frame);
            writeFrame(frame);
        }
        if (readyListener != null) {
            ReadyCallback ready = readyListener;
            readyListener = null;
            ready.onReady();
        }
        if (renderListener != null) {
            renderListener.onStickerReady();
        }
        boolean pending = still != null ? CameraActivity.flashShotPending : StickerCameraActivity.flashShotPending;
        if (pending && previewListener != null && frameWidth > 0) {
            CameraActivity.flashShotPending = false;
            StickerCameraActivity.flashShotPending = false;
            if (still != null) {
                int[] argb = new int[frameWidth * frameHeight];
                still.getPixels(argb, 0, frameWidth, 0, 0, frameWidth, frameHeight);
                previewListener.onPixelFrame(argb, frameWidth, frameHeight);
            } else {
                previewListener.onPixelFrame(toPortraitArgb(frame, frameWidth, frameHeight), frameHeight, frameWidth);
            }
        }
    }

    /** NV21 of width x height, turned a quarter clockwise into ARGB of height x width. */
    static int[] toPortraitArgb(byte[] nv21, int width, int height) {
        int[] argb = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int color = 0xFF808080;
                if (nv21 != null && nv21.length >= width * height * 3 / 2) {
                    int lum = nv21[y * width + x] & 0xFF;
                    int uv = width * height + (y / 2) * width + (x & ~1);
                    int v = (nv21[uv] & 0xFF) - 128;
                    int u = (nv21[uv + 1] & 0xFF) - 128;
                    int r = clamp(lum + 1.402f * v);
                    int g = clamp(lum - 0.344f * u - 0.714f * v);
                    int b = clamp(lum + 1.772f * u);
                    color = 0xFF000000 | (r << 16) | (g << 8) | b;
                }
                argb[x * height + (height - 1 - y)] = color;
            }
        }
        return argb;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, (int) value));
    }

    public void startRecording(File file, int width, int height, boolean withAudio) {
        try {
            recorder = new FileOutputStream(file);
            writeFrame(frame);
        } catch (IOException e) {
            recorder = null;
        }
    }

    private void writeFrame(byte[] data) {
        if (recorder != null && data != null) {
            try {
                recorder.write(data);
            } catch (IOException e) {
                stopRecording(false);
            }
        }
    }

    /** Ends the recording; false when none was running. */
    public boolean stopRecording(boolean discard) {
        if (recorder == null) {
            return false;
        }
        try {
            recorder.close();
        } catch (IOException ignored) {
        }
        recorder = null;
        return true;
    }
}
