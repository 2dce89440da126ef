/*
 * Builds, in code, two rows of equal-width text buttons: six numbered brush-size buttons above two
 * style buttons. A size button records its index as the current mode and calls onModeClicked on
 * that index's listener. A style button then calls onStyleModeSelected and onModeApplied on the
 * listener of whichever size was clicked last. The listeners array and current are the shared
 * state linking the two rows.
 */
package com.melralin.snappic.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The colour splash choices: six brush sizes, each with its own listener, and two styles, one
 * bringing the colour back and one turning it grey again.
 */
public class SplashSelectView extends LinearLayout {

    public interface OnSplashSelectListener {
        void onStyleModeSelected(StyleBtnMode styleBtnMode);

        void onModeApplied();

        void onModeClicked();
    }

    /** A style button: 0 paints colour, 1 paints grey. */
    public static class StyleBtnMode {
        public final int styleMode;

        StyleBtnMode(int styleMode) {
            this.styleMode = styleMode;
        }
    }

    /**
     * One slot per size button, filled by setOnSplashSelectListener. When a slot is empty, clicks
     * on that size and style clicks while it is current do nothing.
     */
    private final OnSplashSelectListener[] listeners = new OnSplashSelectListener[6];
    private int current;

    public SplashSelectView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout modes = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            // The lambda needs an effectively final copy, and this gives each button its own index
            // rather than the loop variable.
            final int mode = i;
            modes.addView(button(context, String.valueOf(i + 1), v -> {
                current = mode;
                if (listeners[mode] != null) {
                    listeners[mode].onModeClicked();
                }
            }), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        LinearLayout styles = new LinearLayout(context);
        String[] names = {"彩色", "黑白"};
        for (int i = 0; i < names.length; i++) {
            // The first label gets styleMode 0 and the second gets 1; the same object is passed on
            // every click of that button.
            final StyleBtnMode style = new StyleBtnMode(i);
            styles.addView(button(context, names[i], v -> {
                // Reads current at click time, so before any size is clicked a style click goes to
                // size 0's listener.
                if (listeners[current] != null) {
                    listeners[current].onStyleModeSelected(style);
                    listeners[current].onModeApplied();
                }
            }), new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        addView(modes, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        addView(styles, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /**
     * A plain clickable TextView with centred text and its click handler attached here, so callers
     * never need the view back.
     */
    private static TextView button(Context context, String text, OnClickListener click) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xFFFFFFFF);
        button.setOnClickListener(click);
        return button;
    }

    /** The listener of the brush size at index 0..5. */
    public void setOnSplashSelectListener(int mode, OnSplashSelectListener listener) {
        // mode must be 0..5, or the array store throws. A later call for the same mode replaces
        // the earlier listener.
        listeners[mode] = listener;
    }
}
