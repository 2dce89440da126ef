/*
 * Copies the filter list from FilterListManager into its own list and shows it in a horizontal
 * RecyclerView. It wires selection to SceneBarSelectListener, confirm to SceneBarClickListener and
 * cancel to SceneBarNoFilterClickListener, each built with this bar. selectedPosition and
 * appliedPosition both start at the index passed to the constructor. The fields are
 * package-private, so classes in this package can read and change them.
 */
package com.melralin.snappic.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.melralin.stylesnappic.R;

import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

import app.ui.adapter.SceneAdapter;
import meltavik.best.libfacestickercamera.widget.filterbar.FilterListManager;

/**
 * The editor's scene bar: a strip of scenes (the app's filters), an apply button and a button
 * that goes back to the scene applied when the bar opened, or to no filter.
 */
public class SceneBar extends FrameLayout {

    public interface OnSceneBarClickListener {
        void onSceneApply(int position);

        void onFilterApply(WBRes res);

        void onItemSelected(int position, WBRes res, boolean isCrop);
    }

    OnSceneBarClickListener listener;
    /**
     * Both start equal to index, which is taken as a position in resList without any range check.
     */
    int selectedPosition;
    int appliedPosition;
    List<WBRes> resList;

    public SceneBar(Context context, int index) {
        super(context);
        selectedPosition = index;
        appliedPosition = index;
        LayoutInflater.from(context).inflate(R.layout.view_bar_scene, this, true);
        // The items go into a new ArrayList, so adding or removing entries here leaves the
        // manager's list unchanged, though the WBRes objects themselves are shared.
        resList = new ArrayList<WBRes>(FilterListManager.getInstance(context).getFilterList());
        SceneAdapter adapter = new SceneAdapter(context, resList);
        adapter.setOnSelectedListener(new SceneBarSelectListener(this));
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.ly_confirm).setOnClickListener(new SceneBarClickListener(this));
        findViewById(R.id.ly_cancel).setOnClickListener(new SceneBarNoFilterClickListener(this));
    }

    public void setOnSceneBarClickListener(OnSceneBarClickListener listener) {
        this.listener = listener;
    }
}
