/*
 * A click listener for the web page's close button that finishes WebViewActivity and does nothing
 * else.
 */
package photo.kirakria.sparkle.glittereffect.camera.activity;

import android.view.View;

class WebViewCloseClickListener implements View.OnClickListener {
    final WebViewActivity webViewActivity;

    WebViewCloseClickListener(WebViewActivity webViewActivity) {
        this.webViewActivity = webViewActivity;
    }

    @Override
    public void onClick(View v) {
        webViewActivity.finish();
    }
}
