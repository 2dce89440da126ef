/*
 * Handles acceptance in the privacy dialog. Clicks that ClickGuard rejects are ignored. Otherwise
 * it stores "yes" under key "privacy" in the "sys" preferences, closes the dialog and posts true
 * to the shared LiveFlags value.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.view.View;

import org.aurona.lib.util.PreferencesUtil;

import photo.kirakria.sparkle.glittereffect.camera.analytics.ClickGuard;
import photo.kirakria.sparkle.glittereffect.camera.flags.LiveFlags;

class PrivacyAcceptClickListener implements View.OnClickListener {
    final PrivacyDialogActivity privacyActivity;

    PrivacyAcceptClickListener(PrivacyDialogActivity privacyActivity) {
        this.privacyActivity = privacyActivity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.allowClick(v)) return;

        PreferencesUtil.save(privacyActivity.getApplicationContext(), "sys", "privacy", "yes");

        privacyActivity.finish();

        // postValue delivers the value on the main thread, so observers see it after this click
        // handler returns.
        LiveFlags.getShareFlag().postValue(true);
    }
}
