/*
 * A bottom panel that inflates its layout, hooks its two seek bars and its cancel area to small
 * listener classes, and slides its root view up into place as soon as it is built. The seek bar
 * listeners read the package-visible text and listener fields to update the labels and pass each
 * change on to an AdjustListener. Hiding plays the same translation in reverse with a
 * HideAnimatorListener, and both directions use the same duration.
 */
package com.melralin.libfuncview.effect.adjustview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.libfuncview.R;

import org.aurona.lib.filter.gpu.GPUFilterType;

public class EffectAdjustView extends FrameLayout {
    private View rootView;
    private SeekBar rotationSeekBar;
    private SeekBar strengthSeekBar;
    TextView rotationText;
    TextView strengthText;
    private RecyclerView recyclerView;
    private View cancelView;
    /**
     * Travel distance in pixels (160dp converted at build time), used as the hidden translationY;
     * for example, at density 2 it is 320 px.
     */
    private int offset;
    /**
     * Animation length in milliseconds, shared by show and hide.
     */
    private int duration = 300;
    EffectAdjustView.AdjustListener listener;
    private Context context;

    public EffectAdjustView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hidePanel();
        }

        // Returns true for every key code, so any key is reported as handled, not only back.
        return true;
    }

    public void setOnEffectAdjustViewListener(EffectAdjustView.AdjustListener listener) {
        this.listener = listener;
    }

    final void hidePanel() {
        // Moves from the resting 0 to offset, pushing the root view down out of sight.
        animateTranslationY(rootView, 0, offset, duration, new HideAnimatorListener(this));
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_effect_adjust_view, this, true);
        // The view needs focus so that onKeyDown receives the back key.
        this.setFocusableInTouchMode(true);
        this.requestFocusFromTouch();

        rootView = findViewById(R.id.ly_effect_adjust_root);

        // Must be set before the show animation below, which starts from offset.
        offset = org.aurona.lib.util.ScreenUtil.dip2px(context, 160.0F);

        rotationSeekBar = (SeekBar) findViewById(R.id.seekbar_rotation);
        strengthSeekBar = (SeekBar) findViewById(R.id.seekbar_strength);
        rotationText = (TextView) findViewById(R.id.text_rotation);
        strengthText = (TextView) findViewById(R.id.text_strength);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        cancelView = findViewById(R.id.ly_cancel);

        rotationSeekBar.setOnSeekBarChangeListener(new RotationSeekBarListener(this));
        strengthSeekBar.setOnSeekBarChangeListener(new StrengthSeekBarListener(this));
        cancelView.setOnClickListener(new CancelClickListener(this));

        // Slide the panel in from below its resting position
        animateTranslationY(rootView, offset, 0, duration, new ShowAnimatorListener(this));
    }

    /**
     * Setting progress fires onProgressChanged with fromUser false, so the labels update and any
     * AdjustListener is notified as if the user had moved the bar.
     */
    public void setProgress(int strengthProgress, int rotationProgress,
                            GPUFilterType type) {
        strengthSeekBar.setProgress(strengthProgress);
        rotationSeekBar.setProgress(rotationProgress);
    }

    protected void animateTranslationY(View view, float startY, float endY,
                                       int time, Animator.AnimatorListener listener) {
        // Animates the view's translationY property from startY to endY; the listener is attached
        // before start so it sees the start event.
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view,
                "translationY", new float[]{startY, endY});
        objectAnimator.setDuration(time);
        objectAnimator.addListener(listener);
        objectAnimator.start();
    }

    /**
     * Receives the seek bar itself, so callers read the current value with getProgress.
     */
    public static interface AdjustListener {
        void onStrengthChanged(SeekBar strengthSeekBar);

        void onRotationChanged(SeekBar rotationSeekBar);

        void onCancel();
    }
}
