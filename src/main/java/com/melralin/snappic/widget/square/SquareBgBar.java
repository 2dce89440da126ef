/*
 * Builds a horizontal picker over the background resources that BgResManager lists. The bar slides
 * in from above as it is constructed and slides down out of place on its cancel button or the Back
 * key. Picks reach the SquareBgBarListener through BgResListener. Hiding goes through hide, which
 * hands the animation's events to BgBarHideAnimListener. Call setSquareBgBarListener right after
 * construction, because picks made before that are dropped.
 */
package com.melralin.snappic.widget.square;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.adapter.EffectAdapter;
import app.ui.manager.BgResManager;

import com.melralin.stylesnappic.R;

import java.util.List;

import org.aurona.lib.resource.BackgroundRes;
import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.ScreenUtil;

public class SquareBgBar extends FrameLayout {

    public interface SquareBgBarListener {
        void onResourceSelected(BackgroundRes resource, int position);
        void onCancel();
    }

    private Context context;
    private View rootView;
    /**
     * Distance in pixels that the root view travels, used by both the entry and exit slides.
     */
    private int hiddenOffset;
    /**
     * Package-private so BgResListener can read it. It stays null until setSquareBgBarListener is
     * called.
     */
    SquareBgBarListener listener;
    /**
     * Milliseconds for both the entry and exit slides.
     */
    private int animDuration = 300;

    public SquareBgBar(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hide();
        }
        return true;
    }

    public void setSquareBgBarListener(SquareBgBarListener listener) {
        this.listener = listener;
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_square_bg_bar, this, true);

        // Taking focus in touch mode lets key events such as Back reach this view's onKeyDown.
        this.setFocusableInTouchMode(true);
        this.requestFocusFromTouch();

        rootView = findViewById(R.id.ly_squarebg_root);
        hiddenOffset = ScreenUtil.dip2px(context, 160.0F);

        BgResManager bgResManager = new BgResManager(context);
        List<WBRes> resList = bgResManager.getResList();

        EffectAdapter effectAdapter = new EffectAdapter(context, resList);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setAdapter(effectAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Both listeners receive this bar so they can reach its listener field and hide.
        effectAdapter.setOnSelectedListener(new BgResListener(this));
        findViewById(R.id.ly_cancel).setOnClickListener(new BgBarCancelClickListener(this));

        // slide in from above
        animateTranslationY(rootView, -hiddenOffset, 0, animDuration, null);
    }

    /**
     * Moves the root from its rest position down by hiddenOffset. The view is not removed here.
     */
    final void hide() {
        animateTranslationY(rootView, 0, hiddenOffset, animDuration, new BgBarHideAnimListener(this));
    }

    /**
     * Builds and starts a new ObjectAnimator on translationY for each call. It attaches l only
     * when l is non-null.
     */
    protected void animateTranslationY(View view, float fromY, float toY, int duration,
                                       Animator.AnimatorListener l) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(view, "translationY",
            new float[] {fromY, toY});
        anim.setDuration(duration);
        if (l != null) {
            anim.addListener(l);
        }
        anim.start();
    }

}
