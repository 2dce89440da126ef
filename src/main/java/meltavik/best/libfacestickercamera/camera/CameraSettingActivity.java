/*
 * Settings screen for the camera. On create it builds five sample timestamps for the current time
 * and shows the one matching the stored time_format index. It then sets the shutter sound, front
 * mirror and time stamp switches from the "setting" preferences, which store "open" or "close". A
 * missing value is given its default, and that default is saved at once. The switch listeners,
 * attached before each switch is set, write every later change back to the same keys.
 */
package meltavik.best.libfacestickercamera.camera;

import java.util.Calendar;
import android.view.WindowManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import meltavik.best.libfacestickercamera.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.aurona.lib.util.PreferencesUtil;

public class CameraSettingActivity extends AppCompatActivity {
    /**
     * Sample of the current time in pattern 0, month-day-two-digit-year; also the fallback for
     * unknown indexes.
     */
    String defaultTimestamp;
    String dotTimestamp;
    /**
     * The timestamp text shown in timeText; formatSelectedTime writes it as well.
     */
    private String selectedTimestamp = "";
    private SwitchCompat frontMirrorSwitch;
    private SwitchCompat soundSwitch;
    /**
     * The stored format index, kept as text; "0" is used when none is stored.
     */
    String savedTimeFormat;
    String slashLongTimestamp;
    String slashShortTimestamp;
    private SwitchCompat timeStampSwitch;
    TextView timeText;
    String yearFirstTimestamp;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_template_camera_setting);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Full screen hides the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        findViewById(R.id.camera_setting_back).setOnClickListener(new SettingBackClickListener(this));
        this.timeText = (TextView) findViewById(R.id.select_timestamp);
        long currentTimeMillis = System.currentTimeMillis();
        // hh is the 12-hour clock, so the AM or PM marker is added by hand; for example 14:05
        // prints as 02:05 followed by " PM".
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd-yy hh:mm");
        SimpleDateFormat yearFirstFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm");
        SimpleDateFormat slashShortFormat = new SimpleDateFormat("MM/dd/yy hh:mm");
        SimpleDateFormat slashLongFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm");
        SimpleDateFormat dotFormat = new SimpleDateFormat("MM.dd.yyyy hh:mm");
        // AM_PM is 0 before noon, so any other value gives " PM".
        CharSequence charSequence = new GregorianCalendar().get(Calendar.AM_PM) == 0 ? " AM" : " PM";
        Date date = new Date(currentTimeMillis);
        this.defaultTimestamp = simpleDateFormat.format(date) + charSequence;
        this.yearFirstTimestamp = yearFirstFormat.format(date) + charSequence;
        this.slashShortTimestamp = slashShortFormat.format(date) + charSequence;
        this.slashLongTimestamp = slashLongFormat.format(date) + charSequence;
        this.dotTimestamp = dotFormat.format(date) + charSequence;
        // Unlike the switch settings below, a missing time_format is not written back.
        this.savedTimeFormat = PreferencesUtil.get(getApplicationContext(), "setting", "time_format");
        if (this.savedTimeFormat == null) {
            this.savedTimeFormat = "0";
            this.selectedTimestamp = this.defaultTimestamp;
        } else {
            // A stored index that is not a number makes this throw during onCreate.
            this.selectedTimestamp = formatSelectedTime(this.savedTimeFormat);
        }
        this.timeText.setText(this.selectedTimestamp);
        findViewById(R.id.select_timestamp).setOnClickListener(new TimestampSelectClickListener(this));
        this.soundSwitch = (SwitchCompat) findViewById(R.id.mSlideSwitchView_sound);
        this.soundSwitch.setOnCheckedChangeListener(new ShutterSoundSwitchListener(this));
        // Shutter sound is off by default. Any stored value other than "open" also counts as off.
        String shutterSound = PreferencesUtil.get(getApplicationContext(), "setting", "shutter_sound");
        if (shutterSound == null) {
            // The listener is already attached, so a setChecked that changes the state also saves
            // the matching value.
            this.soundSwitch.setChecked(false);
            PreferencesUtil.save(getApplicationContext(), "setting", "shutter_sound", "close");
        } else if ("open".equals(shutterSound)) {
            this.soundSwitch.setChecked(true);
        } else {
            this.soundSwitch.setChecked(false);
        }
        this.frontMirrorSwitch = (SwitchCompat) findViewById(R.id.mSlideSwitchView_frontmirror);
        this.frontMirrorSwitch.setOnCheckedChangeListener(new FrontMirrorSwitchListener(this));
        // Front mirror is the one setting that defaults to on, saved as "open".
        String frontMirror = PreferencesUtil.get(getApplicationContext(), "setting", "frontmirror");
        if (frontMirror == null) {
            this.frontMirrorSwitch.setChecked(true);
            PreferencesUtil.save(getApplicationContext(), "setting", "frontmirror", "open");
        } else if ("open".equals(frontMirror)) {
            this.frontMirrorSwitch.setChecked(true);
        } else {
            this.frontMirrorSwitch.setChecked(false);
        }
        this.timeStampSwitch = (SwitchCompat) findViewById(R.id.mSlideSwitchView_time);
        this.timeStampSwitch.setOnCheckedChangeListener(new TimeStampSwitchListener(this));
        // Time stamp is off by default, and any value other than "open" is treated as off.
        String timeStamp = PreferencesUtil.get(getApplicationContext(), "setting", "time_stamp");
        if (timeStamp == null) {
            this.timeStampSwitch.setChecked(false);
            PreferencesUtil.save(getApplicationContext(), "setting", "time_stamp", "close");
        } else if ("open".equals(timeStamp)) {
            this.timeStampSwitch.setChecked(true);
        } else {
            this.timeStampSwitch.setChecked(false);
        }
    }

    /**
     * Maps a stored index to its formatted time and also assigns selectedTimestamp. A non-numeric
     * string makes Integer.parseInt throw NumberFormatException; numbers outside 0 to 4 fall back
     * to the first pattern.
     */
    private String formatSelectedTime(String index) {
        switch (Integer.parseInt(index)) {
            case 0:
                this.selectedTimestamp = this.defaultTimestamp;
                break;
            case 1:
                this.selectedTimestamp = this.yearFirstTimestamp;
                break;
            case 2:
                this.selectedTimestamp = this.slashShortTimestamp;
                break;
            case 3:
                this.selectedTimestamp = this.slashLongTimestamp;
                break;
            case 4:
                this.selectedTimestamp = this.dotTimestamp;
                break;
            default:
                this.selectedTimestamp = this.defaultTimestamp;
                break;
        }
        return this.selectedTimestamp;
    }
}
