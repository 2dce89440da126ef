/*
 * Shows the downloaded sticker groups in a horizontal strip and the chosen group's stickers in a
 * four-column grid. The group list is loaded through StickerUnlocker and arrives in show(). show()
 * picks the starting group, rebuilds the strip and calls showGroup() to fill the grid from that
 * group's folder. A tap on a group icon moves current and refills the grid; a tap on a sticker
 * decodes its file and passes the bitmap to the listener.
 */
package com.mirino.libstickercollage.stickervertical;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;
import com.mirino.libstickercollage.stickervertical.sticker.StickerInfo;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUnlocker;
import com.mirino.libstickercollage.stickervertical.ui.MaterialLibraryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The editor's sticker bar: a strip of the user's downloaded groups, the stickers of the chosen
 * group, and a button to the sticker library. A tapped sticker is handed on as a bitmap.
 */
public class VerStickerView extends FrameLayout {

    public interface OnStickerNewChooseListener {
        void onStickerNewChoose(Bitmap sticker);
    }

    /**
     * Request code for the library screen; its result comes back to the hosting Activity, not to
     * this view.
     */
    private static final int STORE_REQUEST = 1639;

    private final StickerUnlocker unlocker;
    private final RecyclerView groupList;
    private final RecyclerView stickerGrid;
    private final View emptyView;
    /**
     * Name of the group to open on; stays null with the first constructor, and null never equals a
     * group name.
     */
    private String wantedGroup;
    private boolean normalShow;
    private List<StickerInfo> groups = new ArrayList<>();
    /**
     * Index into groups of the chosen group; it is -1 when the list is empty and normalShow is
     * false, which showGroup guards against.
     */
    private int current;
    private OnStickerNewChooseListener listener;

    /** Opens on the first group; with normalShow false, on the last (newest) one. */
    public VerStickerView(Context context, boolean normalShow) {
        super(context);
        this.normalShow = normalShow;
        unlocker = new StickerUnlocker(context);
        LayoutInflater.from(context).inflate(R.layout.view_ver_sticker, this, true);
        groupList = (RecyclerView) findViewById(R.id.sticker_group_list);
        groupList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        stickerGrid = (RecyclerView) findViewById(R.id.sticker_grid);
        stickerGrid.setLayoutManager(new GridLayoutManager(context, 4));
        emptyView = findViewById(R.id.sticker_empty);
        // The cast needs the view's context to be an Activity.
        findViewById(R.id.sticker_store).setOnClickListener(v -> ((Activity) getContext()).startActivityForResult(
                new Intent(getContext(), MaterialLibraryActivity.class).putExtra("for_result", true), STORE_REQUEST));
        refreshList();
    }

    /** Opens on the given group when it is downloaded. */
    public VerStickerView(Context context, StickerGroup group) {
        this(context, true);
        // This is set after this() has already started the load, so it only counts if show() runs
        // after this line.
        wantedGroup = group.getName();
    }

    public void setOnStickerNewChooseListener(OnStickerNewChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect at the next show(), that is after refreshList().
     */
    public void setNormalShow(boolean normalShow) {
        this.normalShow = normalShow;
    }

    /** Reads the downloaded groups again and shows them. */
    public void refreshList() {
        unlocker.loadStickers(new StickerUnlocker.StickerListCallback() {
            @Override
            public void onLoaded(List<StickerInfo> stickers) {
                show(stickers);
            }

            @Override
            public void error() {
                // A failed read shows the empty state rather than keeping the old list.
                show(new ArrayList<StickerInfo>());
            }
        });
    }

    public void release() {
        listener = null;
    }

    private void show(List<StickerInfo> stickers) {
        groups = stickers;
        // Example: with three groups and normalShow false, the bar starts on index 2. The loop
        // below overrides that when a name matches, and the last match wins.
        current = normalShow ? 0 : stickers.size() - 1;
        for (int i = 0; i < stickers.size(); i++) {
            if (stickers.get(i).getName().equals(wantedGroup)) {
                current = i;
            }
        }
        emptyView.setVisibility(stickers.isEmpty() ? VISIBLE : GONE);
        List<String> icons = new ArrayList<>();
        for (StickerInfo info : stickers) {
            icons.add(info.getIconUrl());
        }
        groupList.setAdapter(new PathAdapter(icons, true));
        showGroup();
    }

    private void showGroup() {
        List<String> paths = groups.isEmpty() ? new ArrayList<String>() : groups.get(current).getStickerPaths();
        stickerGrid.setAdapter(new PathAdapter(paths, false));
    }

    private void onItemClick(PathAdapter adapter, int position) {
        if (adapter.groupIcons) {
            current = position;
            // Redraws the strip so the selected state moves to the tapped icon.
            groupList.getAdapter().notifyDataSetChanged();
            showGroup();
        } else if (listener != null) {
            listener.onStickerNewChoose(BitmapFactory.decodeFile(adapter.paths.get(position)));
        }
    }

    /** Pictures by file path: the group icons, or the stickers of the chosen group. */
    private class PathAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> paths;
        final boolean groupIcons;

        PathAdapter(List<String> paths, boolean groupIcons) {
            this.paths = paths;
            this.groupIcons = groupIcons;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_ver_sticker, parent, false);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
            };
            view.setOnClickListener(v -> {
                // NO_POSITION means the item is no longer bound, for instance after a new adapter
                // replaced this one.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                    onItemClick(this, holder.getAdapterPosition());
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only group icons show a selection; stickers never do.
            holder.itemView.setSelected(groupIcons && position == current);
            // The item layout's root must be an ImageView for this cast.
            Glide.with(getContext()).load(paths.get(position)).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }
}
