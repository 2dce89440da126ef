/*
 * Click handler that forwards a tap to the SplashBar's listener as onCancel, and does nothing
 * while no listener is set.
 */
package com.melralin.snappic.widget;

import android.view.View;

class SplashBarCancelClickListener implements View.OnClickListener {
    final SplashBar splashBar;

    SplashBarCancelClickListener(SplashBar splashBar) {
        this.splashBar = splashBar;
    }

    @Override
    public void onClick(View v) {
        if (splashBar.listener != null) {
            splashBar.listener.onCancel();
        }
    }
}
