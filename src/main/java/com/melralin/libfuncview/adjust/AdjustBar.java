/*
 * Runs a tone-curve editing panel. It shows the bitmap in a GPUImageView through a
 * GPUImageToneCurveFilter, overlays an AdjustCurveTouchView for editing curves, and lists presets
 * in a horizontal RecyclerView. Curve edits reach the filter through CurveChangeListener, and
 * preset picks go through BarItemSelectListener and applyPreset. Cancel and confirm report to the
 * BitmapLoadCallback given to setBarViewControlListener. Those helper listeners read and write the
 * package-private fields directly, so those fields are state shared with them.
 */
package com.melralin.libfuncview.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.res.BitmapLoadCallback;

import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.filter.gpu.GPUImageView;
import org.aurona.lib.filter.gpu.normal.GPUImageToneCurveFilter;
import org.aurona.lib.util.ScreenUtil;

public class AdjustBar extends FrameLayout implements View.OnClickListener {

	AdjustCurveTouchView curveView;

	private FrameLayout imageContainer;
	GPUImageView imageView;
	GPUImageToneCurveFilter toneCurveFilter;
	private List<PointF[]> curvePoints;
	private CurvePresetLoader presetLoader;
	private RecyclerView recyclerView;
	private ItemAdapter adapter;
	/**
	 * Holds the position of the last picked preset, or -1 until one is picked; PostFilterListener
	 * reports it as text.
	 */
	int selectedIndex = -1;

	private View rgbSelectView;
	private View redSelectView;
	private View greenSelectView;;
	private View blueSelectView;
	private View visibilityToggle;

	BitmapLoadCallback listener;
	Context context;
	Bitmap bitmap;

	/**
	 * Hides all four channel markers and then shows v, so exactly one marker stays visible.
	 */
	private void setSelect(View v) {
		rgbSelectView.setVisibility(View.INVISIBLE);
		redSelectView.setVisibility(View.INVISIBLE);
		greenSelectView.setVisibility(View.INVISIBLE);
		blueSelectView.setVisibility(View.INVISIBLE);
		v.setVisibility(View.VISIBLE);
	}

	/**
	 * Channel rows move the marker and switch which curve the touch view edits. The visibility row
	 * hides or shows the curve overlay and mirrors that state in its own selected flag.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.ly_cRgb) {
			setSelect(rgbSelectView);
			curveView.setCurveCurrent(AdjustCurveTouchView.CurveColor.RGB);
		} else if (v.getId() == R.id.ly_cRed) {
			setSelect(redSelectView);
			curveView.setCurveCurrent(AdjustCurveTouchView.CurveColor.Red);
		} else if (v.getId() == R.id.ly_cGreen) {
			setSelect(greenSelectView);
			curveView.setCurveCurrent(AdjustCurveTouchView.CurveColor.Green);
		} else if (v.getId() == R.id.ly_cBlue) {
			setSelect(blueSelectView);
			curveView.setCurveCurrent(AdjustCurveTouchView.CurveColor.Blue);
		} else if(v.getId() == R.id.ly_visablecm) {
			if(curveView.getVisibility() == View.VISIBLE) {
				curveView.setVisibility(View.INVISIBLE);
				v.setSelected(false);
			} else {
				curveView.setVisibility(View.VISIBLE);
				v.setSelected(true);
			}
		}
	}

	/**
	 * The back key triggers onCancel. True is returned for every key, not only back, so no key
	 * reaches the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (listener != null) {
				listener.onCancel();
			}
		}
		return true;
	}

	/**
	 * With a null or recycled bitmap, nothing is inflated and the view and filter fields stay
	 * null.
	 */
	public AdjustBar(Context context, Bitmap bitmap) {
		super(context);
		this.context = context;
		this.bitmap = bitmap;
		if (bitmap == null || bitmap.isRecycled()) {
			return;
		}
		setupViews();
	}

	public void setBarViewControlListener(BitmapLoadCallback listener) {
		this.listener = listener;
	}

	/**
	 * The item callback is set after the adapter is attached, and it routes picks to applyPreset
	 * through BarItemSelectListener.
	 */
	private void setupRecyclerView() {
		recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		presetLoader = new CurvePresetLoader(context);
		adapter = new ItemAdapter(context, presetLoader.loadPresets(), bitmap);
		recyclerView.setAdapter(adapter);
		LinearLayoutManager myLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
		recyclerView.setLayoutManager(myLayoutManager);
		adapter.setItemSelectCallback(new BarItemSelectListener(this));
	}

	/**
	 * The layout must be inflated before any findViewById call, including those in
	 * setupRecyclerView. Focus is requested so onKeyDown receives the back key. The curve overlay
	 * is a centred square whose side is the screen width minus 40dp.
	 */
	private void setupViews() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.view_bar_adjust, this, true);
		this.setFocusableInTouchMode(true);
		this.requestFocusFromTouch();
		findViewById(R.id.ly_cancel).setOnClickListener(new CancelListener(this));
		findViewById(R.id.ly_confirm).setOnClickListener(new ConfirmListener(this));
		setupRecyclerView();

		imageContainer = (FrameLayout) findViewById(R.id.ly_img_container);
		imageView = (GPUImageView) findViewById(R.id.gpu_imageview);
		imageView.setImage(bitmap);
		imageView.setBackgroundColor(context.getResources().getColor(R.color.libui_gpubg_grey));

		toneCurveFilter = new GPUImageToneCurveFilter();
		// The list order is composite, red, green, blue, and it matches the setter calls below.
		curvePoints = createDefaultCurves();
		toneCurveFilter.setRgbCompositeControlPoints(curvePoints.get(0));
		toneCurveFilter.setRedControlPoints(curvePoints.get(1));
		toneCurveFilter.setGreenControlPoints(curvePoints.get(2));
		toneCurveFilter.setBlueControlPoints(curvePoints.get(3));
		imageView.setFilter(toneCurveFilter);
		int screenWidth = ScreenUtil.getScreenWidth(context);
		int scrollw = screenWidth - ScreenUtil.dip2px(context, 40);
		curveView = new AdjustCurveTouchView(context, scrollw);
		curveView.setSourceBitmap(bitmap);
		curveView.setCurveTouchEventCallBack(new CurveChangeListener(this));

		FrameLayout.LayoutParams cpzlp = new FrameLayout.LayoutParams(scrollw, scrollw, Gravity.CENTER);
		imageContainer.addView(curveView, cpzlp);

		findViewById(R.id.ly_cRgb).setOnClickListener(this);
		findViewById(R.id.ly_cRed).setOnClickListener(this);
		findViewById(R.id.ly_cGreen).setOnClickListener(this);
		findViewById(R.id.ly_cBlue).setOnClickListener(this);

		rgbSelectView = findViewById(R.id.ly_cRgb_select);
		redSelectView = findViewById(R.id.ly_cRed_select);
		greenSelectView = findViewById(R.id.ly_cGreen_select);
		blueSelectView = findViewById(R.id.ly_cBlue_select);
		visibilityToggle = findViewById(R.id.ly_visablecm);
		visibilityToggle.setOnClickListener(this);
		visibilityToggle.setSelected(true);
	}

	/**
	 * Reads the preset's curves by index, expecting composite, red, green and blue at 0 to 3. It
	 * resets the marker to RGB and requests a render so the new curves show.
	 */
	final void applyPreset(CurvePreset preset) {
		setSelect(rgbSelectView);
		toneCurveFilter.setRgbCompositeControlPoints(preset.getCurves().get(0).getPoints());
		toneCurveFilter.setRedControlPoints(preset.getCurves().get(1).getPoints());
		toneCurveFilter.setGreenControlPoints(preset.getCurves().get(2).getPoints());
		toneCurveFilter.setBlueControlPoints(preset.getCurves().get(3).getPoints());
		imageView.requestRender();
	}

	/**
	 * Each channel starts as a straight line from (0,0) to (1,1).
	 */
	private static List<PointF[]> createDefaultCurves() {
		List<PointF[]> curves = new ArrayList<PointF[]>();
		curves.add(createCurvePoints(0, 0, 1, 1));
		curves.add(createCurvePoints(0, 0, 1, 1));
		curves.add(createCurvePoints(0, 0, 1, 1));
		curves.add(createCurvePoints(0, 0, 1, 1));
		return curves;
	}

	private static PointF[] createCurvePoints(float x1, float y1, float x2, float y2) {
		return new PointF[] { new PointF(x1, y1), new PointF(x2, y2) };
	}
}
