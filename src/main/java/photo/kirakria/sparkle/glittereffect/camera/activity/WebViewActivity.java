/*
 * A full-screen page that loads one of two fixed web documents chosen by the intent action.
 * "policy" gives the policy title and URL; any other action, including "agreement" from
 * AgreementLinkSpan or no action at all, gives the agreement. The close button finishes the
 * activity.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import photo.kirakria.sparkle.glittereffect.camera.R;

public class WebViewActivity extends AppCompatActivity {

    /**
     * Runs first in onCreate because requestWindowFeature must come before setContentView.
     */
    private void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the window background so that only the layout draws.
        getWindow().setBackgroundDrawable(null);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();

        setContentView(R.layout.activity_webview);

        TextView title = (TextView) findViewById(R.id.title);
        View closeButton = findViewById(R.id.btn_close);
        closeButton.setOnClickListener(new WebViewCloseClickListener(this));

        String url;
        String action = getIntent().getAction();
        // Only the exact string "policy" selects this branch, and "policy".equals also handles a
        // null action without throwing.
        if ("policy".equals(action)) {
            title.setText("隐私政策");
            url = "http://www.app-vendor.example/privacy/privacy_policy.html";
        } else {
            title.setText("用户协议");
            url = "http://www.app-vendor.example/privacy/agreement.html";
        }

        WebView webView = (WebView) findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // The wide viewport with overview mode fits the page to the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // Zoom is enabled by pinch only, because the on-screen zoom buttons are hidden.
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);

        webView.loadUrl(url);
    }
}
