/*
 * Inflates the splash layout, places a SplashView for the bitmap in one container and a
 * SplashSelectView in another, and gives each of the six brush sizes its own listener built with
 * this bar. Cancel and confirm go to two more helpers. getSplashBitmap and resetSplash pass
 * straight through to the SplashView, which holds the bitmap being painted.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melralin.snappic.view.SplashSelectView;
import com.melralin.stylesnappic.R;

/**
 * The colour splash tool: the grey picture to paint on, the brush and style choices, apply and
 * cancel.
 */
public class SplashBar extends FrameLayout {

    public interface OnSplashBarListener {
        void onComplete(Bitmap bitmap);

        void onCancel();
    }

    OnSplashBarListener listener;
    SplashView splashView;
    /**
     * Null until something in the package assigns it.
     */
    SplashSelectView.StyleBtnMode styleBtnMode;
    /**
     * Starts at 1, the same starting value SplashView uses for its own brush mode.
     */
    int currentMode = 1;

    public SplashBar(Context context, Bitmap bitmap) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_bar_splash, this, true);
        splashView = new SplashView(context, bitmap);
        ((FrameLayout) findViewById(R.id.ly_splash_container)).addView(splashView);
        SplashSelectView select = new SplashSelectView(context);
        // Size index i gets the listener numbered i + 1, so index 0 is paired with
        // SplashMode1Listener.
        select.setOnSplashSelectListener(0, new SplashMode1Listener(this));
        select.setOnSplashSelectListener(1, new SplashMode2Listener(this));
        select.setOnSplashSelectListener(2, new SplashMode3Listener(this));
        select.setOnSplashSelectListener(3, new SplashMode4Listener(this));
        select.setOnSplashSelectListener(4, new SplashMode5Listener(this));
        select.setOnSplashSelectListener(5, new SplashMode6Listener(this));
        ((FrameLayout) findViewById(R.id.ly_splash_select)).addView(select);
        findViewById(R.id.ly_cancel).setOnClickListener(new SplashBarCancelClickListener(this));
        findViewById(R.id.ly_confirm).setOnClickListener(new SplashBarApplyClickListener(this));
    }

    public void setOnSplashBarClickListener(OnSplashBarListener listener) {
        this.listener = listener;
    }

    Bitmap getSplashBitmap() {
        return splashView.getResult();
    }

    void resetSplash() {
        splashView.reset();
    }
}
