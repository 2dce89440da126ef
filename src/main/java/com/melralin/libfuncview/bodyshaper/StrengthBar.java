/*
 * Each slider move reruns the subclass's reshape on the untouched original bitmap, not on the last
 * result, so strengths never add up. The result field holds the latest output until confirm passes
 * it on.
 */
package com.melralin.libfuncview.bodyshaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.res.BitmapLoadCallback;

/**
 * A body tool with one strength control: the preview shows the picture reshaped at the chosen
 * strength; confirm hands that picture on, cancel and Back report onCancel.
 */
public abstract class StrengthBar extends FrameLayout implements SeekBar.OnSeekBarChangeListener {
	private final Bitmap bitmap;
	private BitmapLoadCallback controlListener;
	private ImageView preview;
	private TextView strengthText;
	private Bitmap result;

	protected StrengthBar(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		// With no usable bitmap the view stays empty: no layout is inflated, and the slider and
		// buttons get no listeners.
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		LayoutInflater.from(context).inflate(R.layout.view_bar_strength, this, true);
		setFocusableInTouchMode(true);
		// Focus is taken so that onKeyDown receives the Back key.
		requestFocusFromTouch();
		preview = (ImageView) findViewById(R.id.img_src);
		strengthText = (TextView) findViewById(R.id.text_strength);
		SeekBar strength = (SeekBar) findViewById(R.id.seekbar_strength);
		strength.setOnSeekBarChangeListener(this);
		findViewById(R.id.ly_cancel).setOnClickListener(v -> cancel());
		findViewById(R.id.ly_confirm).setOnClickListener(v -> {
			if (controlListener != null) {
				// Passes null if the slider has not produced a result yet.
				controlListener.onBitmapReady(result);
			}
		});
		// This is set after the listener is attached, so that moving to 50 goes through
		// onProgressChanged and builds the first preview.
		strength.setProgress(50);
	}

	/** The picture reshaped at the strength, 0..1. */
	protected abstract Bitmap reshape(Bitmap source, float strength);

	public void setBarViewControlListener(BitmapLoadCallback controlListener) {
		this.controlListener = controlListener;
	}

	private void cancel() {
		if (controlListener != null) {
			controlListener.onCancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancel();
		}
		// Every key is consumed, not just Back.
		return true;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		strengthText.setText(progress + "%");
		// Progress 0..100 becomes a strength of 0..1, so 50 gives 0.5. reshape runs on the UI
		// thread for each change.
		result = reshape(bitmap, progress / 100f);
		preview.setImageBitmap(result);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
