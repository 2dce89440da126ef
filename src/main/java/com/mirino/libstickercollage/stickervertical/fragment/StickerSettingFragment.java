/*
 * Shows the user's stickers as a vertical list that can be reordered and deleted. onCreateView
 * inflates the layout, and setupRecycler puts a StickerAdapter into the RecyclerView, attaches an
 * ItemTouchHelper driven by DragCallback, and asks a StickerUnlocker to load the stickers with a
 * StickerLoadHandler. Each row's holder gets a drag listener that calls startDrag and a delete
 * listener that opens a confirmation dialog. Each reorder by swapItems and each deletion goes
 * through saveOrder, which saves the list of names in the background.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.sticker.StickerInfo;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUnlocker;
import com.mirino.libstickercollage.stickervertical.sticker.StickerUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aurona.lib.onlineImage.ImageViewOnline;
import org.json.JSONArray;

public class StickerSettingFragment extends Fragment {
    ItemTouchHelper touchHelper;
    StickerUnlocker stickerLoader;
    View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because the delete path later looks up the empty view in it.
        this.rootView = View.inflate(getContext(), R.layout.fragment_sticker_setting, null);
        setupRecycler((RecyclerView) this.rootView.findViewById(R.id.rv_data), this.rootView);
        return this.rootView;
    }

    private void setupRecycler(RecyclerView recyclerView, View view) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        StickerAdapter stickerAdapter = new StickerAdapter();
        recyclerView.setAdapter(stickerAdapter);
        // touchHelper must be set here before any row can call startDrag.
        this.touchHelper = new ItemTouchHelper(new DragCallback(this, stickerAdapter));
        this.touchHelper.attachToRecyclerView(recyclerView);
        // stickerLoader is kept for the delete path, which removes stickers through it by name.
        this.stickerLoader = new StickerUnlocker(getContext());
        this.stickerLoader.loadStickers(new StickerLoadHandler(this, view, stickerAdapter));
    }

    final void startDrag(StickerAdapter.StickerViewHolder viewHolder) {
        this.touchHelper.startDrag(viewHolder);
    }

    class StickerAdapter extends
            RecyclerView.Adapter {
        /**
         * Lets the row listeners reach the fragment through holder.adapter.fragment.
         */
        final StickerSettingFragment fragment = StickerSettingFragment.this;
        /**
         * The rows show this list in order, and saveOrder saves that same order.
         */
        List<StickerInfo> stickers = new ArrayList<>();

        private StickerAdapter() {
        }

        public void swapItems(int from, int to) {
            // Both indices must lie within the list, and any other pair is ignored with nothing
            // saved. For a list of 3, swapItems(0, 2) swaps the two ends while swapItems(0, 3)
            // does nothing.
            if (from >= 0 && to >= 0 && from < this.stickers.size() && to < this.stickers.size()) {
                Collections.swap(this.stickers, from, to);
                this.saveOrder();
            }
        }

        @Override
        public int getItemCount() {
            return this.stickers.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
            return new StickerViewHolder(View.inflate(StickerSettingFragment.this.getContext(), R.layout.item_material_setting, null));
        }

        public void addStickers(List<StickerInfo> stickerList) {
            // New stickers go after any already shown, and then the whole list is bound again.
            this.stickers.addAll(stickerList);
            this.notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
            stickerViewHolder.nameText.setText(this.stickers.get(position).getName());
            stickerViewHolder.iconView.setImageBitmapFromUrl(this.stickers.get(position).getIconUrl());
        }

        // Stores the current order of sticker names in the background
        final void saveOrder() {
            try {
                // The names are copied into the JSON array here, on the calling thread, so later
                // edits to the list do not change what the queued task writes.
                ArrayList<String> names = new ArrayList<>();
                for (StickerInfo info : this.stickers) {
                    names.add(info.getName());
                }
                JSONArray stickerData = new JSONArray(names);
                StickerUtils.executor.execute(new SaveStickersTask(this, stickerData));
            } catch (Exception exception) {
                // Any failure while building or queuing the save is logged, and the order is left
                // unsaved.
                exception.printStackTrace();
                Log.e("tag", "c3");
            }
        }

        class StickerViewHolder extends RecyclerView.ViewHolder {
            final StickerAdapter adapter = StickerAdapter.this;
            private TextView nameText;
            private ImageViewOnline iconView;
            private ImageView dragIcon;
            private ImageView deleteIcon;

            public StickerViewHolder(View itemView) {
                super(itemView);
                this.nameText = itemView.findViewById(R.id.material_name);
                this.iconView = itemView.findViewById(R.id.setting_item_icon);
                this.dragIcon = itemView.findViewById(R.id.drag_icon);
                this.deleteIcon = itemView.findViewById(R.id.setting_item_delete);
                // The listeners are attached once per holder and read its position when an event
                // comes, so onBindViewHolder does not need to attach them again when a holder is
                // reused.
                this.dragIcon.setOnTouchListener(new DragTouchListener(this, StickerAdapter.this));
                this.deleteIcon.setOnClickListener(new DeleteClickListener(this, StickerAdapter.this));
            }
        }
    }
}
