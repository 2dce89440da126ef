/*
 * Opens WebViewActivity with the "policy" and "agreement" actions. For each it checks that the
 * title comes from the action and that the page loads into the WebView, read from the shadow's
 * last loaded URL. It then checks that the close button finishes the screen. The action string is
 * the only input these intents carry.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import photo.kirakria.sparkle.glittereffect.camera.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    private WebViewActivity open(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).setAction(action);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    @Test
    public void showsThePageOfItsActionAndCloses() {
        WebViewActivity policy = open("policy");
        // The policy action sets the policy title text and loads the privacy policy page.
        assertEquals("隐私政策", ((TextView) policy.findViewById(R.id.title)).getText().toString());
        assertEquals("http://www.app-vendor.example/privacy/privacy_policy.html",
                shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());

        WebViewActivity agreement = open("agreement");
        // The agreement action sets a different title and page, so the screen branches on the
        // action alone.
        assertEquals("用户协议", ((TextView) agreement.findViewById(R.id.title)).getText().toString());
        assertEquals("http://www.app-vendor.example/privacy/agreement.html",
                shadowOf((WebView) agreement.findViewById(R.id.webview)).getLastLoadedUrl());

        agreement.findViewById(R.id.btn_close).performClick();
        assertTrue(agreement.isFinishing());
    }
}
