/*
 * Click handler that asks the SplashBar for its splash bitmap and hands it to the bar's listener
 * as onComplete; with no listener it does nothing.
 */
package com.melralin.snappic.widget;

import android.view.View;

class SplashBarApplyClickListener implements View.OnClickListener {
    final SplashBar splashBar;

    SplashBarApplyClickListener(SplashBar splashBar) {
        this.splashBar = splashBar;
    }

    @Override
    public void onClick(View v) {
        if (splashBar.listener != null) {
            splashBar.listener.onComplete(splashBar.getSplashBitmap());
        }
    }
}
