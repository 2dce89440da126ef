/*
 * A clickable text span for the privacy dialog. When tapped, it opens WebViewActivity with the
 * action "agreement", and WebViewActivity reads that action to choose the page it loads.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

class AgreementLinkSpan extends ClickableSpan {
    final PrivacyDialogActivity privacyActivity;

    AgreementLinkSpan(PrivacyDialogActivity ctx) {
        privacyActivity = ctx;
    }

    @Override
    public void onClick(@NonNull View widget) {
        Intent intent = new Intent(privacyActivity, WebViewActivity.class);
        intent.setAction("agreement");
        privacyActivity.startActivity(intent);
    }
}
