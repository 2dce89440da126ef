/*
 * Saves the time stamp switch: each change writes "open" when checked or "close" when not, under
 * key time_stamp in the "setting" preferences.
 */
package meltavik.best.libfacestickercamera.camera;

import android.widget.CompoundButton;

import org.aurona.lib.util.PreferencesUtil;

class TimeStampSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CameraSettingActivity activity;

    TimeStampSwitchListener(CameraSettingActivity cameraSettingActivity) {
        this.activity = cameraSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferencesUtil.save(this.activity.getApplicationContext(), "setting", "time_stamp", "open");
        } else {
            PreferencesUtil.save(this.activity.getApplicationContext(), "setting", "time_stamp", "close");
        }
    }
}
