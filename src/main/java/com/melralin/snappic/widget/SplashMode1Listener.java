/*
 * Connects SplashSelectView events to the SplashBar whose fields it shares, for splash mode 1. A
 * style pick is stored on the bar and sent to its splashView. A mode click switches the view to
 * mode 1.
 */
package com.melralin.snappic.widget;

import com.melralin.snappic.view.SplashSelectView;

class SplashMode1Listener implements SplashSelectView.OnSplashSelectListener {

    final SplashBar splashBar;

    SplashMode1Listener(SplashBar splashBar) {
        this.splashBar = splashBar;
    }

    @Override
    public void onStyleModeSelected(SplashSelectView.StyleBtnMode styleBtnMode) {
        splashBar.styleBtnMode = styleBtnMode;
        if (splashBar.splashView != null) {
            splashBar.splashView.setStyleMode(splashBar.styleBtnMode.styleMode);
        }
    }

    @Override
    public void onModeApplied() {
        if (splashBar.splashView != null) {
            splashBar.splashView.setSplashMode(1);
        }
    }

    @Override
    public void onModeClicked() {
        if (splashBar.splashView != null) {
            splashBar.splashView.setSplashMode(1);
        }
        // reset only when switching from another mode
        if (splashBar.currentMode != 1) {
            splashBar.resetSplash();
        }
        // This is set after the check so the comparison sees the previous mode. Two clicks in a
        // row on mode 1 reset the splash only once.
        splashBar.currentMode = 1;
    }
}
