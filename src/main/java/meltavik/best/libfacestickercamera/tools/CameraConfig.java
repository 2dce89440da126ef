/*
 * Keeps the camera screen's choices as static state. Most settings read and write the preferences
 * file on each call, with apply saving in the background, while cameraRadio is also mirrored in a
 * static field loaded by init. init must run before any preference call, as prefs stays null until
 * then. outputUri, borderType and frameShape live only in memory.
 */
package meltavik.best.libfacestickercamera.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import meltavik.best.libfacestickercamera.Border.FSBorderInfo;
import meltavik.best.libfacestickercamera.Border.Resource.FSFrameBorderManager;
import org.aurona.lib.filter.gpu.GPUFilterType;

/**
 * The camera screen's settings, kept in the "camera_config" preferences once init has run.
 */
public class CameraConfig {

    /**
     * The stored ordinal indexes values(), so reordering these constants changes what saved
     * settings mean.
     */
    public enum CameraRadio { RADIO_9_16, RADIO_3_4, RADIO_1_1 }

    public static CameraRadio cameraRadio = CameraRadio.RADIO_9_16;
    private static SharedPreferences prefs;
    private static Uri outputUri;
    /**
     * Border type and frame shape are only held in these fields and are not written to
     * preferences.
     */
    private static FSBorderInfo.BorderType borderType = FSBorderInfo.BorderType.ONE_SINGLE_RECTANGLE;
    private static FSFrameBorderManager.FrameShape frameShape = FSFrameBorderManager.FrameShape.RECTANGLE;

    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("camera_config", Context.MODE_PRIVATE);
        // A missing key gives 0, the first constant, RADIO_9_16.
        cameraRadio = CameraRadio.values()[prefs.getInt("camera_radio", 0)];
    }

    private static SharedPreferences.Editor edit() {
        // Each setter opens its own editor and applies one value.
        return prefs.edit();
    }

    /**
     * Updates the field at once and persists the ordinal: RADIO_1_1 saves 2.
     */
    public static void setCameraRadio(CameraRadio radio) {
        cameraRadio = radio;
        edit().putInt("camera_radio", radio.ordinal()).apply();
    }

    public static boolean isFrontCamera() {
        return prefs.getBoolean("front_camera", false);
    }

    public static void setFrontCamera(boolean front) {
        edit().putBoolean("front_camera", front).apply();
    }

    public static boolean isVignetteOn() {
        return prefs.getBoolean("vignette", false);
    }

    public static void setVignetteOn(boolean on) {
        edit().putBoolean("vignette", on).apply();
    }

    public static boolean isGridLineOn() {
        return prefs.getBoolean("grid_line", false);
    }

    public static void setGridLineOn(boolean on) {
        edit().putBoolean("grid_line", on).apply();
    }

    public static int getCountdown() {
        // 0 when never set.
        return prefs.getInt("countdown", 0);
    }

    public static void setCountdown(int seconds) {
        edit().putInt("countdown", seconds).apply();
    }

    public static boolean isTapModeOn() {
        return prefs.getBoolean("tap_mode", false);
    }

    public static void setTapModeOn(boolean on) {
        edit().putBoolean("tap_mode", on).apply();
    }

    public static void setOutputUri(Uri uri) {
        outputUri = uri;
    }

    /** The seconds between the shots of a multi-cell frame: 0, 2 or 4. */
    public static float getZoom() {
        // Read from the interval key, with 0 as the default.
        return prefs.getFloat("interval", 0f);
    }

    /** Whether the camera only gives 4:3 previews, so that full screen is cropped from 3:4. */
    public static boolean isFixedPreviewRatio() {
        return prefs.getBoolean("fixed_preview_ratio", false);
    }

    public static GPUFilterType getFilterType() {
        // The enum is stored by its name; an unset key falls back to NOFILTER.
        return GPUFilterType.valueOf(prefs.getString("filter_type", GPUFilterType.NOFILTER.name()));
    }

    public static void setFilterType(GPUFilterType type) {
        edit().putString("filter_type", type.name()).apply();
    }

    public static boolean getBorderSetting() {
        return prefs.getBoolean("border", false);
    }

    public static void setBorderSetting(boolean border) {
        edit().putBoolean("border", border).apply();
    }

    public static float getFrameRatio() {
        // The default 1.7777778 is 16 / 9.
        return prefs.getFloat("frame_ratio", 1.7777778f);
    }

    public static void setFrameRatio(float ratio) {
        edit().putFloat("frame_ratio", ratio).apply();
    }

    public static int getBorderIndex() {
        return prefs.getInt("border_index", 0);
    }

    public static void setBorderIndex(int index) {
        edit().putInt("border_index", index).apply();
    }

    public static void setBorderType(FSBorderInfo.BorderType type) {
        borderType = type;
    }

    public static void setFrameShape(FSFrameBorderManager.FrameShape shape) {
        frameShape = shape;
    }
}
