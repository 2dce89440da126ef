/*
 * Handles rejection in the privacy dialog. After the ClickGuard check it closes the dialog and
 * posts false to the shared LiveFlags value. Unlike the accept path, it writes nothing to
 * preferences.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.view.View;

import photo.kirakria.sparkle.glittereffect.camera.analytics.ClickGuard;
import photo.kirakria.sparkle.glittereffect.camera.flags.LiveFlags;

class PrivacyRejectClickListener implements View.OnClickListener {
    final PrivacyDialogActivity privacyActivity;

    PrivacyRejectClickListener(PrivacyDialogActivity privacyActivity) {
        this.privacyActivity = privacyActivity;
    }

    @Override
    public void onClick(View v) {
        if (!ClickGuard.allowClick(v)) return;
        privacyActivity.finish();

        LiveFlags.getShareFlag().postValue(false);
    }
}
