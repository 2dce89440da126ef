/*
 * Inflates the top bar and gives its cancel, done and add views one helper click listener each,
 * every helper built with this bar. setAddVisible uses INVISIBLE rather than GONE, so the add view
 * keeps its space and the other two views do not shift.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melralin.stylesnappic.R;

/**
 * The top bar over an open tool: cancel, add another (sticker, text or tag) and done.
 */
public class EJAddBar extends FrameLayout {

    public interface OnTopbarItemClickListener {
        void onTopbarCancel();

        void onTopbarDone();

        void onTopbarAdd();
    }

    /**
     * Package-private and null until setTopbarItemClickListener is called; a new call replaces the
     * old listener.
     */
    OnTopbarItemClickListener listener;

    public EJAddBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_ej_add_bar, this, true);
        findViewById(R.id.ej_cancel).setOnClickListener(new EJAddBarFirstClickListener(this));
        findViewById(R.id.ej_done).setOnClickListener(new EJAddBarSecondClickListener(this));
        findViewById(R.id.ej_add).setOnClickListener(new EJAddBarThirdClickListener(this));
    }

    public void setTopbarItemClickListener(OnTopbarItemClickListener listener) {
        this.listener = listener;
    }

    public void setAddVisible(boolean visible) {
        findViewById(R.id.ej_add).setVisibility(visible ? VISIBLE : INVISIBLE);
    }
}
