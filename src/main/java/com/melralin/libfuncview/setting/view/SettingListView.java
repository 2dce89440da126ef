/*
 * Shows a provider's groups in a full-size list. The adapter's taps are forwarded to the listener,
 * and its drag starts go to a DragHelper that reorders the groups list in place. After every
 * single swap, each group's name is written with its new index under the provider's order key.
 * release detaches the adapter from the list.
 */
package com.melralin.libfuncview.setting.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;

import com.melralin.libfuncview.res.GroupRes;
import com.melralin.libfuncview.res.ResourceGroupProvider;
import com.melralin.libfuncview.setting.adapter.GroupListAdapter;

import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.PreferencesUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A settings page: the provider's groups, which can be dragged into a new order (saved in the
 * provider's preferences as each group's index) and, when downloaded, deleted.
 */
public class SettingListView extends FrameLayout {

	public interface OnListItemClickListener {
		void onItemClick(int position, WBRes resource);
	}

	private final RecyclerView list;
	private OnListItemClickListener listener;

	public SettingListView(final Context context, final List<GroupRes> groups, final ResourceGroupProvider provider) {
		super(context);
		list = new RecyclerView(context);
		list.setLayoutManager(new LinearLayoutManager(context));
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		final DragHelper drag = new DragHelper(list, groups, () -> {
			// Every group is written, not only the two swapped. Moving C of A, B, C to the top
			// takes two swaps, [A, C, B] then [C, A, B], and leaves C "0", A "1", B "2". If two
			// groups share a name, the later index wins.
			Map<String, String> order = new HashMap<String, String>();
			for (int i = 0; i < groups.size(); i++) {
				order.put(groups.get(i).getName(), String.valueOf(i));
			}
			PreferencesUtil.putValues(context, provider.getOrderKey(), order);
		});
		GroupListAdapter adapter = new GroupListAdapter(context, groups, provider);
		adapter.setItemListener(new GroupListAdapter.GroupItemListener() {
			@Override
			public void onItemClick(int position, WBRes item) {
				if (listener != null) {
					listener.onItemClick(position, item);
				}
			}

			@Override
			public void onDragStateChanged(boolean start, GroupListAdapter.GroupViewHolder holder) {
				if (start) {
					drag.startDrag(holder);
				}
			}
		});
		list.setAdapter(adapter);
	}

	public void setOnListItemClickListener(OnListItemClickListener listener) {
		this.listener = listener;
	}

	public void release() {
		// Setting the adapter to null detaches it from the RecyclerView.
		list.setAdapter(null);
	}
}
