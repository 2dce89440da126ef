/*
 * Forwards SplashSelectView events for splash mode 2 to the SplashBar it reads and writes. A style
 * pick is stored in styleBtnMode and applied to splashView.
 */
package com.melralin.snappic.widget;

import com.melralin.snappic.view.SplashSelectView;

class SplashMode2Listener implements SplashSelectView.OnSplashSelectListener {

    final SplashBar splashBar;

    SplashMode2Listener(SplashBar splashBar) {
        this.splashBar = splashBar;
    }

    @Override
    public void onStyleModeSelected(SplashSelectView.StyleBtnMode styleBtnMode) {
        splashBar.styleBtnMode = styleBtnMode;
        splashBar.splashView.setStyleMode(splashBar.styleBtnMode.styleMode);
    }

    @Override
    public void onModeApplied() {
        if (splashBar.splashView != null) {
            splashBar.splashView.setSplashMode(2);
        }
    }

    @Override
    public void onModeClicked() {
        if (splashBar.splashView != null) {
            splashBar.splashView.setSplashMode(2);
        }
        // A click coming from another mode resets the splash. Clicking mode 2 again keeps the
        // current splash because currentMode is already 2.
        if (splashBar.currentMode != 2) {
            splashBar.resetSplash();
        }
        splashBar.currentMode = 2;
    }
}
