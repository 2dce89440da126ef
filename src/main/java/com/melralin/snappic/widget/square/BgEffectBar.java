/*
 * Builds a bar from a layout: a horizontal list of background resources, a strength seek bar, and
 * confirm and cancel buttons. Each control gets its own small listener object that holds this bar,
 * and those objects reach the outside through the one BgEffectBarListener set on it.
 */
package com.melralin.snappic.widget.square;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.melralin.stylesnappic.R;

import org.aurona.lib.resource.BackgroundRes;

import app.ui.adapter.EffectAdapter;
import app.ui.manager.BgResManager;

/**
 * The bar of a picture background (blurred, mosaic or tiled): its strength, a tint colour, done
 * and cancel.
 */
public class BgEffectBar extends FrameLayout {

    public interface BgEffectBarListener {
        void onResourceSelected(BackgroundRes res, int position);

        void onProgressChanged(SeekBar seekBar);

        void onStopTrackingTouch(SeekBar seekBar);

        void onCancel();
    }

    /**
     * Package-private so the per-control listener classes in this package can call through it;
     * null until setBgEffectBarListener is called.
     */
    BgEffectBarListener listener;

    /**
     * strength becomes the seek bar's starting progress, so it must lie within the range the
     * layout gives the seek bar.
     */
    public BgEffectBar(Context context, int strength) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_square_bgeffect_bar, this, true);
        // The resource list comes from a fresh BgResManager each time a bar is built.
        EffectAdapter adapter = new EffectAdapter(context, new BgResManager(context).getResList());
        adapter.setOnSelectedListener(new BgEffectResListener(this));
        RecyclerView colours = (RecyclerView) findViewById(R.id.recyclerview);
        colours.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        colours.setAdapter(adapter);
        SeekBar seekBar = (SeekBar) findViewById(R.id.seekbar_strength);
        seekBar.setProgress(strength);
        seekBar.setOnSeekBarChangeListener(new BgEffectSeekListener(this));
        findViewById(R.id.ly_confirm).setOnClickListener(new BgEffectClickListener(this));
        findViewById(R.id.ly_cancel).setOnClickListener(new BgEffectCancelClickListener(this));
    }

    public void setBgEffectBarListener(BgEffectBarListener listener) {
        this.listener = listener;
    }

    /** Closes the bar, keeping the background. */
    void hide() {
        ((ViewGroup) getParent()).removeView(this);
    }
}
