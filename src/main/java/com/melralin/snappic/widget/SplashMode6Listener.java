/*
 * Sends SplashSelectView events for splash mode 6 to SplashBar. A picked style is kept in
 * styleBtnMode and applied to splashView. A click selects mode 6 on the view.
 */
package com.melralin.snappic.widget;

import com.melralin.snappic.view.SplashSelectView;

class SplashMode6Listener implements SplashSelectView.OnSplashSelectListener {

    final SplashBar splashBar;

    SplashMode6Listener(SplashBar splashBar) {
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
            splashBar.splashView.setSplashMode(6);
        }
    }

    @Override
    public void onModeClicked() {
        if (splashBar.splashView != null) {
            splashBar.splashView.setSplashMode(6);
        }
        // The splash is reset only when the previous currentMode differs. The new value 6 is
        // recorded after this check.
        if (splashBar.currentMode != 6) {
            splashBar.resetSplash();
        }
        splashBar.currentMode = 6;
    }
}
