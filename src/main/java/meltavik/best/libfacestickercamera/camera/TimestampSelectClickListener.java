/*
 * A click listener for the settings screen. It opens a single-choice dialog of the activity's five
 * prepared time stamp strings and writes the chosen index back.
 */
package meltavik.best.libfacestickercamera.camera;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import org.aurona.lib.util.PreferencesUtil;

/**
 * Offers the five time stamp formats; the one picked is shown and stored as "setting"/time_format.
 */
class TimestampSelectClickListener implements View.OnClickListener {
    final CameraSettingActivity activity;

    TimestampSelectClickListener(CameraSettingActivity cameraSettingActivity) {
        this.activity = cameraSettingActivity;
    }

    @Override
    public void onClick(View view) {
        final String[] formats = {activity.defaultTimestamp, activity.yearFirstTimestamp, activity.slashShortTimestamp,
                activity.slashLongTimestamp, activity.dotTimestamp};
        // savedTimeFormat holds the index as text. It must parse as an int, or parseInt throws
        // before the dialog opens.
        new AlertDialog.Builder(activity).setSingleChoiceItems(formats, Integer.parseInt(activity.savedTimeFormat),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picking the third entry stores "2". The label then shows that entry's
                        // text and the dialog closes.
                        activity.savedTimeFormat = String.valueOf(which);
                        PreferencesUtil.save(activity.getApplicationContext(), "setting", "time_format", activity.savedTimeFormat);
                        activity.timeText.setText(formats[which]);
                        dialog.dismiss();
                    }
                }).show();
    }
}
