/*
 * Lists the filters from FilterListManager in a horizontal strip. Each pick runs the chosen filter
 * on the bitmap given at construction and passes the result to the listener's onBitmapReady, while
 * the cancel button calls onCancel. Filters do not stack: bitmap is final and never replaced, so
 * every pick starts again from the untouched picture. Without a listener set, picks and cancel
 * have no effect.
 */
package com.melralin.libfuncview.filter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melralin.libfuncview.R;
import com.melralin.libfuncview.res.BitmapLoadCallback;

import org.aurona.instafilter.FilterProcessor;
import org.aurona.instafilter.res.FilterRes;
import org.aurona.lib.filter.gpu.GPUImageFilterCreator;
import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.BottomAdapter;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterListManager;

/**
 * The editor's filter bar: a strip of the app's filters. Picking one filters the picture and hands
 * the result to the callback; cancel reports onCancel.
 */
public class FilterBarStyle2 extends FrameLayout {
	private final Context context;
	private final Bitmap bitmap;
	private BitmapLoadCallback listener;

	public FilterBarStyle2(Context context, Bitmap bitmap) {
		super(context);
		this.context = context;
		this.bitmap = bitmap;
		LayoutInflater.from(context).inflate(R.layout.view_bar_filter, this, true);
		// The manager's list is copied into a new list, so the adapter works on its own list.
		List<WBRes> filters = new ArrayList<WBRes>(FilterListManager.getInstance(context).getFilterList());
		BottomAdapter adapter = new BottomAdapter(context, filters);
		// The cast requires every entry of the filter list to be a FilterRes.
		adapter.setOnItemSelectListener((position, res, fromUser, selected) -> applyFilter((FilterRes) res));
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		recyclerView.setAdapter(adapter);
		findViewById(R.id.ly_cancel).setOnClickListener(v -> {
			if (listener != null) {
				listener.onCancel();
			}
		});
	}

	public void setBarViewControlListener(BitmapLoadCallback listener) {
		this.listener = listener;
	}

	private void applyFilter(FilterRes res) {
		if (listener != null) {
			// listener::onBitmapReady binds the listener set at the moment of the pick, so a later
			// setBarViewControlListener does not redirect a filter already running.
			FilterProcessor.asyncApply(bitmap, GPUImageFilterCreator.createFilter(context, res.getFilterType()), listener::onBitmapReady);
		}
	}
}
