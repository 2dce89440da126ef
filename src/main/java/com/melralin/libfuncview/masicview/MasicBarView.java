/*
 * Shows the picture, lets the user pick one of three mosaic modes, and paints mosaic where the
 * finger moves. Touches on the image become strokes that DrawMosaic draws straight into the bitmap
 * the view shows, so each stroke appears as soon as the view redraws. Confirm passes that same
 * painted bitmap to the listener; the cancel button and the Back key call onMasicCancel. The first
 * mode is selected in the constructor, so mode is set before any touch arrives.
 */
package com.melralin.libfuncview.masicview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.melralin.libfuncview.R;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The mosaic tool: pick a mosaic mode and paint over the picture; what the strokes cover turns
 * into mosaic. Confirm hands the painted picture on, cancel and Back report cancel.
 */
public class MasicBarView extends FrameLayout {

	public interface OnMasicBarViewClickListener {
		void onMasicConfirm(Bitmap bitmap);

		void onMasicCancel();
	}

	/**
	 * MODES and NAMES are parallel arrays read by the same index, so they must keep the same
	 * length and order; a name also gives its asset path, e.g. "grid" gives "mosaic/grid.png".
	 */
	private static final DrawMosaic.Mode[] MODES = {DrawMosaic.Mode.GRID, DrawMosaic.Mode.COARSE_GRID, DrawMosaic.Mode.PATTERN};
	private static final String[] NAMES = {"grid", "coarse", "pattern"};

	private final Context context;
	private final Bitmap bitmap;
	private final DrawMosaic draw;
	private final SgImageView image;
	private final List<MosaicStroke> strokes = new ArrayList<MosaicStroke>();
	private final TouchNormalizer normalizer = new TouchNormalizer.Builder().build();
	private DrawMosaic.Mode mode;
	private MosaicStroke stroke;
	private OnMasicBarViewClickListener listener;

	public MasicBarView(Context context, Bitmap bitmap) {
		super(context);
		this.context = context;
		this.bitmap = bitmap;
		LayoutInflater.from(context).inflate(R.layout.view_bar_masic, this, true);
		setFocusableInTouchMode(true);
		// Taking focus here lets onKeyDown receive the Back key while this view is shown.
		requestFocusFromTouch();
		draw = new DrawMosaic(bitmap);
		image = (SgImageView) findViewById(R.id.img_mosaic);
		// The view shows DrawMosaic's result bitmap itself, not a copy, which is why invalidate
		// alone shows new strokes.
		draw.getBitmap(image::setImageBitmap);
		image.setOnTouchListener((v, event) -> paint(event));

		List<WBRes> items = new ArrayList<WBRes>();
		for (int i = 0; i < MODES.length; i++) {
			MosaicRes res = new MosaicRes();
			res.setName(NAMES[i]);
			res.setShowText(NAMES[i]);
			res.setIconFileName("mosaic/" + NAMES[i] + ".png");
			res.setImageFileName("mosaic/" + NAMES[i] + ".png");
			res.setMode(MODES[i]);
			items.add(res);
		}
		MosaicBarAdapter adapter = new MosaicBarAdapter(context, items);
		adapter.setItemClickListener((index, item, flag) -> select((MosaicRes) item));
		RecyclerView modes = (RecyclerView) findViewById(R.id.recyclerview);
		modes.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		modes.setAdapter(adapter);
		// Selecting the first item here sets mode and the paint's shader before the first touch.
		select((MosaicRes) items.get(0));

		findViewById(R.id.ly_cancel).setOnClickListener(v -> cancel());
		findViewById(R.id.ly_confirm).setOnClickListener(v -> {
			if (listener != null) {
				draw.getBitmap(listener::onMasicConfirm);
			}
		});
	}

	public void setOnMasicBarViewClickListener(OnMasicBarViewClickListener listener) {
		this.listener = listener;
	}

	private void select(MosaicRes res) {
		mode = res.getMode();
		// The asset is loaded for every mode, but DrawMosaic uses it only for PATTERN.
		draw.setMode(mode, BitmapUtil.getImageFromAssets(context.getResources(), res.getImageFileName()));
	}

	/** A stroke follows the finger, in the picture's own pixels. */
	private boolean paint(MotionEvent event) {
		// The normalized point is multiplied by the bitmap's size, so it is taken as a fraction of
		// the picture: 0.5 on a 1200-pixel-wide bitmap gives x = 600.
		float[] at = normalizer.normalize(event.getX(), event.getY(), image.getImageBounds());
		float x = at[0] * bitmap.getWidth();
		float y = at[1] * bitmap.getHeight();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			stroke = new MosaicStroke();
			stroke.setMode(mode);
			// The brush is a fifteenth of the picture's width, at least 4 pixels: 1200 wide gives
			// 80, 45 wide gives 4 since 45 / 15 is 3.
			stroke.setSize(Math.max(4, bitmap.getWidth() / 15));
			stroke.setPath(new Path());
			stroke.getPath().moveTo(x, y);
			// A path with only a moveTo draws nothing, so a 0.1-pixel segment with the round cap
			// makes a plain tap leave a dot.
			stroke.getPath().lineTo(x + 0.1f, y);
			strokes.add(stroke);
		} else if (stroke != null) {
			stroke.getPath().lineTo(x, y);
		}
		if (stroke != null) {
			// The whole stroke path is drawn again on each event, over what it already painted.
			draw.drawStroke(stroke);
			image.invalidate();
		}
		return true;
	}

	private void cancel() {
		if (listener != null) {
			listener.onMasicCancel();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cancel();
		}
		// Returning true consumes every key, not only Back.
		return true;
	}
}
