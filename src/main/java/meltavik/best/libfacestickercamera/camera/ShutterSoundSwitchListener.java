/*
 * Saves the shutter sound switch: each change writes "open" when checked or "close" when not,
 * under key shutter_sound in the "setting" preferences.
 */
package meltavik.best.libfacestickercamera.camera;

import android.widget.CompoundButton;

import org.aurona.lib.util.PreferencesUtil;

class ShutterSoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CameraSettingActivity activity;

    ShutterSoundSwitchListener(CameraSettingActivity cameraSettingActivity) {
        this.activity = cameraSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferencesUtil.save(this.activity.getApplicationContext(), "setting", "shutter_sound", "open");
        } else {
            PreferencesUtil.save(this.activity.getApplicationContext(), "setting", "shutter_sound", "close");
        }
    }
}
