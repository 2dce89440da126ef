/*
 * Saves the front-mirror switch. Each change writes "open" when checked or "close" when not, under
 * key frontmirror in the "setting" preferences, which CameraSettingActivity reads back on start.
 */
package meltavik.best.libfacestickercamera.camera;

import android.widget.CompoundButton;

import org.aurona.lib.util.PreferencesUtil;

class FrontMirrorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CameraSettingActivity activity;

    FrontMirrorSwitchListener(CameraSettingActivity cameraSettingActivity) {
        this.activity = cameraSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferencesUtil.save(this.activity.getApplicationContext(), "setting", "frontmirror", "open");
        } else {
            PreferencesUtil.save(this.activity.getApplicationContext(), "setting", "frontmirror", "close");
        }
    }
}
