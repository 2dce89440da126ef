package com.melralin.libfuncview.setting.view;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;

import java.util.Collections;
import java.util.List;

/**
 * Drags rows of a list up and down; the list follows each move and onMoved runs after it.
 */
class DragHelper extends ItemTouchHelper.SimpleCallback {
	private final List<?> items;
	private final Runnable onMoved;
	private final ItemTouchHelper helper = new ItemTouchHelper(this);
	private boolean dragging;

	DragHelper(RecyclerView list, List<?> items, Runnable onMoved) {
		super(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
		this.items = items;
		this.onMoved = onMoved;
		helper.attachToRecyclerView(list);
	}

	/** Starts dragging the row, unless a drag is on already. */
	void startDrag(RecyclerView.ViewHolder holder) {
		if (!dragging) {
			dragging = true;
			helper.startDrag(holder);
		}
	}

	@Override
	public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
		Collections.swap(items, from.getAdapterPosition(), to.getAdapterPosition());
		recyclerView.getAdapter().notifyItemMoved(from.getAdapterPosition(), to.getAdapterPosition());
		onMoved.run();
		return true;
	}

	@Override
	public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
	}

	@Override
	public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
		super.clearView(recyclerView, viewHolder);
		dragging = false;
	}
}
