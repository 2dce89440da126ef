/*
 * A clickable text span for the privacy dialog. When tapped, it opens WebViewActivity with the
 * action "policy", which is the one action that makes WebViewActivity load the policy page.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.view.View;

class PolicyLinkSpan extends ClickableSpan {
    final PrivacyDialogActivity privacyActivity;

    PolicyLinkSpan(PrivacyDialogActivity ctx) {
        privacyActivity = ctx;
    }

    @Override
    public void onClick(@NonNull View view) {
        Intent intent = new Intent(privacyActivity, WebViewActivity.class);
        intent.setAction("policy");
        privacyActivity.startActivity(intent);
    }
}
