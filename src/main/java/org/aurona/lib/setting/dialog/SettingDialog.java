package org.aurona.lib.setting.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * A message dialog with a confirm and a cancel button; either button closes it.
 */
public class SettingDialog extends AlertDialog {

    public SettingDialog(Context context) {
        super(context);
    }

    public void setConfirmText(String text) {
        setButton(BUTTON_POSITIVE, text, (OnClickListener) null);
    }

    public void setCancelText(String text) {
        setButton(BUTTON_NEGATIVE, text, (OnClickListener) null);
    }
}
