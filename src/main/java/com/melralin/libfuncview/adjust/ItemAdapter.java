/*
 * Shows each curve preset as a thumbnail rendered through a GPU tone-curve filter, with its name
 * and a mark on selectedPosition. The thumbnail source is scaled once, in the constructor. Each
 * bind builds a new filter from the preset's four curves and renders it asynchronously. Clicks go
 * to an AdapterClickListener, which is given the holder and this adapter.
 */
package com.melralin.libfuncview.adjust;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.libfuncview.R;

import org.aurona.instafilter.FilterProcessor;
import org.aurona.lib.filter.gpu.normal.GPUImageToneCurveFilter;
import org.aurona.lib.resource.WBRes;

import java.util.List;

/**
 * The preset strip: each preset shows the picture with its curves and its name; the picked one is
 * marked.
 */
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {

	public interface ItemSelectCallback {
		void onItemSelected(int position, WBRes res);
	}

	private final Context context;
	private final Bitmap thumbnailSource;
	List<WBRes> items;
	ItemSelectCallback selectCallback;
	/**
	 * -1 marks no row. After a change, refreshSelection rebinds every row, which also renders
	 * every thumbnail again.
	 */
	int selectedPosition = -1;

	public ItemAdapter(Context context, List<WBRes> items, Bitmap bitmap) {
		this.context = context;
		this.items = items;
		// The width is fixed at 120 and the height keeps the aspect ratio using integer division,
		// so 1200x900 gives 120x90.
		this.thumbnailSource = Bitmap.createScaledBitmap(bitmap, 120, 120 * bitmap.getHeight() / bitmap.getWidth(), true);
	}

	public void setItemSelectCallback(ItemSelectCallback callback) {
		this.selectCallback = callback;
	}

	void refreshSelection() {
		notifyDataSetChanged();
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ItemViewHolder(LayoutInflater.from(context).inflate(R.layout.view_adjust_preset_item, parent, false));
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		WBRes res = items.get(position);
		holder.name.setText(res.getShowText());
		holder.selectMark.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
		// Entries of other types get only their name and mark; their thumbnail keeps whatever the
		// recycled view last showed.
		if (res instanceof CurvePreset) {
			List<CurveData> curves = ((CurvePreset) res).getCurves();
			GPUImageToneCurveFilter filter = new GPUImageToneCurveFilter();
			// Curves are read by index, 0 to 3 as RGB, red, green and blue, which is the order
			// CurvePresetLoader builds them in.
			filter.setRgbCompositeControlPoints(curves.get(0).getPoints());
			filter.setRedControlPoints(curves.get(1).getPoints());
			filter.setGreenControlPoints(curves.get(2).getPoints());
			filter.setBlueControlPoints(curves.get(3).getPoints());
			final ImageLoadListener loadListener = new ImageLoadListener(holder);
			// Rendering runs asynchronously and hands its result to ImageLoadListener, so this
			// method returns before the thumbnail is ready.
			FilterProcessor.asyncApply(thumbnailSource, filter, loadListener::onBitmapLoaded);
		}
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		final ItemAdapter owner = ItemAdapter.this;
		final ImageView thumbnail;
		final TextView name;
		final View selectMark;

		ItemViewHolder(View itemView) {
			super(itemView);
			thumbnail = (ImageView) itemView.findViewById(R.id.img_main);
			name = (TextView) itemView.findViewById(R.id.text_name);
			selectMark = itemView.findViewById(R.id.img_select);
			itemView.setOnClickListener(new AdapterClickListener(this, ItemAdapter.this));
		}

		int getItemPosition() {
			return getAdapterPosition();
		}
	}
}
