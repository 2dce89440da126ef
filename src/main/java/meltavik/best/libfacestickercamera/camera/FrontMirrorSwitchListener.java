package meltavik.best.libfacestickercamera.camera;

import android.widget.CompoundButton;

import org.aurona.lib.preference.PreferenceStore;

/**
 * Stores the front mirror switch as "open" or "close" under "setting"; CameraSettingActivity
 * treats only "open" as on.
 */
class FrontMirrorSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final CameraSettingActivity activity;

    FrontMirrorSwitchListener(CameraSettingActivity cameraSettingActivity) {
        this.activity = cameraSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (isChecked) {
            PreferenceStore.putValue(this.activity.getApplicationContext(), "setting", "frontmirror", "open");
        } else {
            PreferenceStore.putValue(this.activity.getApplicationContext(), "setting", "frontmirror", "close");
        }
    }
}
