/*
 * Holds the state of one effect: the overlay bitmap, a strength of 0..100, a rotation in degrees
 * and the filter type. Whenever refreshEffect runs, it turns that state into a screen-blend filter
 * on the GPU view. loadGroups rebuilds the group list at start and after any activity returns. A
 * pick goes to EffectResourceSelectListener, while the store entry opens the store.
 */
package com.melralin.libfuncview.effect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.adjustview.EffectAdjustView;
import com.melralin.libfuncview.effect.grouplist.GroupListView;
import com.melralin.libfuncview.effect.onlinestore.EffectStoreActivity;
import com.melralin.libfuncview.effect.res.EffectRes;
import com.melralin.libfuncview.res.BitmapLoadCallback;
import com.melralin.libfuncview.setting.SettingEffectActivity;

import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.filter.gpu.GPUImageView;
import org.aurona.lib.filter.gpu.blend.GPUImageScreenBlendFilter;
import org.aurona.lib.filter.gpu.father.GPUImageFilter;
import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;

/**
 * The editor's effect bar: effect groups that open into their effects, a preview with the picked
 * effect blended over the picture, a panel for its strength and rotation, and entries to the
 * effect store and the effect settings.
 */
public class EffectBar extends FrameLayout {
	/**
	 * Shared by the store and the settings screen, so a returning activity can come from either
	 * one.
	 */
	public static int REQUEST_CODE = 1635;

	final Context context;
	final Bitmap bitmap;
	BitmapLoadCallback controlListener;
	GPUImageView gpuImageView;
	ViewGroup adjustContainer;
	EffectAdjustView adjustView;
	EffectRes currentEffect;
	Bitmap overlayBitmap;
	GPUFilterType filterType;
	/**
	 * -1 means no effect is picked; restoreDefault sets it back to -1.
	 */
	int selectedId = -1;
	int strength = 100;
	int rotation;
	private final RecyclerView groupRecycler;

	public EffectBar(Context context, Bitmap bitmap) {
		super(context);
		this.context = context;
		this.bitmap = bitmap;
		LayoutInflater.from(context).inflate(R.layout.view_bar_effect, this, true);
		gpuImageView = (GPUImageView) findViewById(R.id.gpu_imageview);
		gpuImageView.setImage(bitmap);
		adjustContainer = (ViewGroup) findViewById(R.id.ly_adjust_container);
		groupRecycler = (RecyclerView) findViewById(R.id.recyclerview);
		findViewById(R.id.ly_cancel).setOnClickListener(new EffectCancelClickListener(this));
		findViewById(R.id.ly_confirm).setOnClickListener(new EffectConfirmClickListener(this));
		findViewById(R.id.ly_effect_adjust).setOnClickListener(new EffectActionClickListener(this));
		findViewById(R.id.ly_effect_setting).setOnClickListener(
				v -> ((Activity) context).startActivityForResult(new Intent(context, SettingEffectActivity.class), REQUEST_CODE));
		loadGroups();
	}

	public void setBarViewControlListener(BitmapLoadCallback listener) {
		this.controlListener = listener;
	}

	/** The store or the settings screen is back: the effect groups may have changed. */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The request and result codes are not checked, so every return reloads the groups, even a
		// cancelled one.
		loadGroups();
	}

	private void loadGroups() {
		final EffectResourceSelectListener effectListener = new EffectResourceSelectListener(this);
		GroupListView groupList = new GroupListView();
		// Each call sets up a new GroupListView and scans the effect folders again, with the store
		// entry added.
		groupList.setUp(context, groupRecycler, new ArrayList<WBRes>(new GroupListAdapter(context, true).getGroups()));
		groupList.setSelectListener((position, groupPosition, res) -> {
			// The store entry is recognised only by its name, so an effect group with that name
			// would also open the store.
			if (TextUtils.equals(res.getName(), GroupListAdapter.ADD_GROUP_NAME)) {
				((Activity) context).startActivityForResult(new Intent(context, EffectStoreActivity.class), REQUEST_CODE);
			} else {
				effectListener.onItemSelected(position, groupPosition, res);
			}
		});
	}

	/** Opens the strength and rotation panel, or closes it. */
	void toggleAdjust() {
		if (adjustView != null) {
			adjustContainer.removeView(adjustView);
			adjustView = null;
			return;
		}
		adjustView = new EffectAdjustView(context);
		adjustView.setOnEffectAdjustViewListener(new EffectAdjustChangeHandler(this));
		// The panel opens with the current strength, rotation and filter type, so reopening it
		// keeps the last values.
		adjustView.setProgress(strength, rotation, filterType);
		adjustContainer.addView(adjustView);
	}

	/** Shows the current effect, rotated, blended over the picture by the strength. */
	void refreshEffect(boolean rotationChanged) {
		// Without a picked overlay there is nothing to blend, and the view keeps its current
		// filter.
		if (overlayBitmap == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(rotation);
		// A new rotated copy is made on every call. Angles that are not multiples of 90 make the
		// copy larger, so that the turned corners fit.
		Bitmap overlay = Bitmap.createBitmap(overlayBitmap, 0, 0, overlayBitmap.getWidth(), overlayBitmap.getHeight(), matrix, true);
		GPUImageFilter filter = new GPUImageScreenBlendFilter(overlay);
		// The strength in percent becomes the blend mix, so 75 gives 0.75.
		filter.setMix(strength / 100.0F);
		gpuImageView.setFilter(filter);
	}

	/** Back to the plain picture. */
	void restoreDefault() {
		selectedId = -1;
		currentEffect = null;
		overlayBitmap = null;
		strength = 100;
		rotation = 0;
		// A plain GPUImageFilter shows the picture unchanged.
		gpuImageView.setFilter(new GPUImageFilter());
	}

	/** The bitmap scaled so that its longer side is at most maxSize. */
	Bitmap scaleBitmap(Bitmap source, int maxSize) {
		if (source == null) {
			return null;
		}
		// Taking the minimum with 1 means the bitmap is never enlarged. For example, 2000x1000
		// with maxSize 500 gives a scale of 0.25 and a 500x250 bitmap.
		float scale = Math.min(1f, (float) maxSize / Math.max(source.getWidth(), source.getHeight()));
		return Bitmap.createScaledBitmap(source, Math.round(source.getWidth() * scale), Math.round(source.getHeight() * scale), true);
	}
}
