/*
 * Lists a group's effects for dragging into a new order. DragHelper swaps entries in the given
 * list itself, the same list the adapter shows, so a reorder lives only in that list; its move
 * callback is empty and nothing is saved. Taps on an effect are ignored here. The back button
 * reports onCloseEffectList to the listener.
 */
package com.melralin.libfuncview.setting.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.res.ResourceGroupProvider;
import com.melralin.libfuncview.setting.adapter.EffectListAdapter;

import org.aurona.lib.resource.WBRes;

import java.util.List;

/**
 * The effects of one group over the settings screen, to reorder or delete, with a close button.
 */
public class SettingEffectListView extends FrameLayout {

	public interface OnCloseListener {
		void onCloseEffectList();
	}

	private OnCloseListener listener;

	public SettingEffectListView(Context context, List<WBRes> effects, ResourceGroupProvider provider) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.view_setting_effect_list, this, true);
		RecyclerView list = (RecyclerView) findViewById(R.id.recyclerview);
		list.setLayoutManager(new LinearLayoutManager(context));
		// The callback runs after each swap; leaving it empty means no order is written to
		// preferences, unlike SettingListView.
		final DragHelper drag = new DragHelper(list, effects, () -> {
		});
		EffectListAdapter adapter = new EffectListAdapter(context, effects, provider);
		adapter.setEffectListener(new EffectListAdapter.EffectItemListener() {
			@Override
			public void onItemClick(int position) {
			}

			@Override
			public void onDragStateChanged(boolean start, EffectListAdapter.EffectViewHolder holder) {
				if (start) {
					drag.startDrag(holder);
				}
			}
		});
		list.setAdapter(adapter);
		findViewById(R.id.btn_back).setOnClickListener(v -> {
			if (listener != null) {
				listener.onCloseEffectList();
			}
		});
	}

	/**
	 * Despite its name, this sets the close listener, which the back button calls.
	 */
	public void setOnItemClickListener(OnCloseListener listener) {
		this.listener = listener;
	}
}
