/*
 * Binds a list of WBRes items to RecyclerView rows, each showing an icon loaded from assets, a
 * label and a selection marker. The adapter keeps one selected index. setSelectedPosition stores
 * it and redraws every row, so only the matching row shows its marker. Row clicks go to a
 * MosaicItemClickListener built with the holder and this adapter. The listener passed to
 * setItemClickListener is kept in the package-visible selectListener field.
 */
package com.melralin.libfuncview.masicview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralin.libfuncview.R;

import java.util.List;

import org.aurona.lib.bitmap.BitmapUtil;
import org.aurona.lib.resource.WBRes;

public class MosaicBarAdapter extends RecyclerView.Adapter<MosaicBarAdapter.MosaicViewHolder> {



	/**
	 * Starts at 0, so the first row is marked before any selection is made. There is no bounds
	 * check: an index outside the list leaves every row unmarked.
	 */
	int selectedPosition = 0;
	List<WBRes> items;
	private Context context;
	private boolean selectable = true;
	OnItemSelectListener selectListener;

	public MosaicBarAdapter(Context context, List<WBRes> items) {
		this.context = context;
		this.items = items;
	}

	/**
	 * notifyDataSetChanged rebinds every visible row. That is what hides the marker on the old row
	 * and shows it on the new one.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(MosaicViewHolder vh, int position) {
		vh.bind(items, position);
	}

	@Override
	public int getItemCount() {
		// The caller's list is held by reference, so edits to it show up after the next notify
		// call.
		return items.size();
	}

	@Override
	public MosaicViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
		// attachToRoot is false because RecyclerView adds the row itself. Passing the parent still
		// lets the row's layout params resolve.
		MosaicViewHolder holder = new MosaicViewHolder(LayoutInflater.from(
				context).inflate(R.layout.view_adapter_item_mosaicbar, group,
				false));
		return holder;
	}

	public interface OnItemSelectListener {
		public void onItemClick(int index, WBRes item, boolean flag);
	}

	public void setItemClickListener(OnItemSelectListener lis) {
		selectListener = lis;
	}

	class MosaicViewHolder extends RecyclerView.ViewHolder {
		TextView nameText;
		ImageView image;
		View selectedIndicator;

		public MosaicViewHolder(View itemView) {
			super(itemView);
			image = (ImageView) itemView.findViewById(R.id.img_main);
			nameText = (TextView) itemView.findViewById(R.id.text_name);
			selectedIndicator = itemView.findViewById(R.id.ly_select);
			// The listener is created once per holder here rather than in bind, so recycled rows
			// keep it.
			itemView.setOnClickListener(new MosaicItemClickListener(this, MosaicBarAdapter.this));
		}

		public void bind(List<WBRes> list, int position) {
			WBRes item = list.get(position);
			// The icon is loaded again on every bind, including each rebind that
			// setSelectedPosition triggers.
			image.setImageBitmap(BitmapUtil.getImageFromAssets(context.getResources(),
					item.getIconFileName()));
			nameText.setText(item.getShowText());
			// Unselected rows use GONE rather than INVISIBLE, so the marker also gives up its
			// space.
			if (position == selectedPosition) {
				selectedIndicator.setVisibility(View.VISIBLE);
			} else {
				selectedIndicator.setVisibility(View.GONE);
			}
		}
	}
}
