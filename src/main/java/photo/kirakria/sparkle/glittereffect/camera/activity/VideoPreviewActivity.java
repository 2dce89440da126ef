/*
 * A video preview screen built on the library's VideoPreviewActivity. It logs the save status,
 * names StarLightCameraActivity as its target and stores itself in currentInstance so
 * VideoShareActivity can finish it. On the first prepareCallbacks of each instance, it flips a
 * stored counter, and on alternate visits it shows an interstitial ad one second later.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.os.Bundle;
import android.os.Handler;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.aurona.lib.util.PreferencesUtil;

import photo.kirakria.sparkle.glittereffect.camera.analytics.EventLogger;

public class VideoPreviewActivity extends meltavik.best.libfacestickercamera.camera.VideoPreviewActivity {

    private boolean isShareShow = true;
    /**
     * Set in onCreate and cleared in onDestroy; it is null whenever no preview is alive.
     */
    public static VideoPreviewActivity currentInstance = null;

    @Override
    public void onSaveStatus(String status) {
        EventLogger.logPreviewClick(this, status);


    }
    @Override
    public void prepareCallbacks() {
        super.prepareCallbacks();
        if (isShareShow) {
            // The counter is a decimal string stored under star_light_share_into_num in the
            // star_light preferences. Missing or 0 becomes 1 with no ad; 1 schedules the ad and
            // becomes 0; 100 and any other value are left unchanged. A run of visits therefore
            // goes 0→1, then 1→0 with an ad.
            String shareNum = PreferencesUtil.get(this, "star_light", "star_light_share_into_num");
            if (shareNum == null || Integer.parseInt(shareNum) == 0) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("star_light_share_into_num", String.valueOf(1));
                PreferencesUtil.putValues(this, "star_light", map);

            }else   if (Integer.parseInt(shareNum) != 100) {
                if (Integer.parseInt(shareNum) == 1) {
                    Handler handler = new Handler();

                    // The delay lets the preview settle; VideoPreviewDelayedTask checks
                    // isFinishing before showing the ad.
                    handler.postDelayed(new VideoPreviewDelayedTask(this), 1000L);

                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("star_light_share_into_num", String.valueOf(0));
                    PreferencesUtil.putValues(this, "star_light", map);
                }

            }
            // Clearing the flag makes the counter logic run once per instance, however often
            // prepareCallbacks is called.
            isShareShow = false;

        }

    }

    @Override
    public Class getTargetActivity() {
        return StarLightCameraActivity.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currentInstance = this;
        EventLogger.logActivityClick(this, "video_preview");


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentInstance = null;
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
}
