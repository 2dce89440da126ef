/*
 * Connects a RecyclerView to a horizontal group list and drives its scrolling. setUp must run
 * first: it creates the layout manager and the adapter and installs AdapterEventBridge, which
 * calls scrollTo and reads and writes scrollOffset and tracking. scrollTo posts a
 * ScrollToPositionTask to run a little later. When the target lies past the visible rows, that
 * task sets pendingScroll, and once scrolling goes idle the scroll listener lines the target's
 * left edge up with the list's left edge.
 */
package com.melralin.libfuncview.effect.grouplist;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

import org.aurona.lib.resource.WBRes;

public class GroupListView
{
    private Context context;
    RecyclerView recyclerView;
    GroupAdapter adapter;
    LinearLayoutManager layoutManager;
    GroupSelectListener selectListener;
    /**
     * Set while a scroll toward an off-screen target is running. The next idle state aligns
     * selectedPosition with the list's left edge and clears this flag.
     */
    boolean pendingScroll = false;
    private int selectedPosition = 0;

    /**
     * Horizontal distance scrolled since the last group expand, counted only while tracking is
     * set. The collapse path uses it to scroll back.
     */
    int scrollOffset = 0;
    boolean tracking = false;

    /**
     * 滑动到指定的位置(position)
     */
    private void scheduleScroll(final int position)
    {
        // The Handler uses the looper of the calling thread, and the task runs 50 ms after this
        // method returns.
        Handler handler = new Handler();
        handler.postDelayed(new ScrollToPositionTask(this, position), 50);
    }

    public void setUp(Context context, RecyclerView recyclerView, List<WBRes> resList)
    {
        this.context = context;
        this.recyclerView = recyclerView;

        this.layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The layout manager is set before the adapter, and ScrollToPositionTask and the scroll
        // listener both read visible positions from it.
        this.recyclerView.setLayoutManager(layoutManager);
        this.adapter = new GroupAdapter(resList, context);
        this.recyclerView.setAdapter(adapter);

        this.adapter.setListener(new AdapterEventBridge(this));
        this.recyclerView.addOnScrollListener(new GroupScrollListener());

        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    class GroupScrollListener extends RecyclerView.OnScrollListener
    {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy)
        {
            super.onScrolled(recyclerView, dx, dy);

            if (tracking)
            {
                // Each dx is added, so the offset is the net horizontal movement while tracking is
                // on.
                scrollOffset += dx;
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState)
        {
            super.onScrollStateChanged(recyclerView, newState);
            if (pendingScroll && newState == RecyclerView.SCROLL_STATE_IDLE)
            {
                pendingScroll = false;
                // childIndex is the target's index among the attached children. Out of range
                // means the target is off screen, and nothing happens.
                int childIndex = selectedPosition - layoutManager.findFirstVisibleItemPosition();
                if (childIndex >= 0 && childIndex < recyclerView.getChildCount())
                {
                    int left = recyclerView.getChildAt(childIndex).getLeft();
                    // Scrolling by the child's left coordinate brings its left edge to the list's
                    // left edge.
                    recyclerView.smoothScrollBy(left, 0);
                }
            }
        }
    }

    void scrollTo(int index)
    {
        // Indices outside the adapter's range are ignored.
        if(index<0||index>=adapter.getItemCount())
        {
            return;
        }

        selectedPosition = index;

        // Any running scroll or fling is stopped before the delayed scroll is scheduled.
        recyclerView.stopScroll();

        scheduleScroll(index);

    }

    public interface GroupSelectListener
    {
        public void onItemSelected(int currentPosition, int expandedIndex, WBRes res);
    }

    public void setSelectListener(GroupSelectListener listener)
    {
        selectListener = listener;
    }

    public GroupAdapter getAdapter()
    {
        return this.adapter;
    }
}
