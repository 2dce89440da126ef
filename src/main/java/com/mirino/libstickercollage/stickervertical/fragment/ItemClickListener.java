/*
 * Opens the detail screen for the sticker group whose grid cell was tapped, mapping the cell's
 * adapter position back to its category's group list through the fragment's section tables.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.content.Intent;
import android.view.View;

import com.mirino.libstickercollage.stickervertical.sticker.StickerCategory;
import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;
import com.mirino.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

import java.util.List;

class ItemClickListener implements View.OnClickListener {
    final MaterialFragment.MaterialAdapter.StickerItemHolder holder;
    final MaterialFragment.MaterialAdapter adapter;

    ItemClickListener(MaterialFragment.MaterialAdapter.StickerItemHolder holder, MaterialFragment.MaterialAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time rather than stored, so it follows list changes;
        // NO_POSITION (-1) finds no section and the click is ignored.
        int position = holder.getAdapterPosition();
        int sectionIndex = holder.materialAdapter.findSectionIndex(position);
        if (sectionIndex == -1)
            return;
        MaterialFragment materialFragment = holder.materialAdapter.materialFragment;
        // Offset inside the section, past its title row: with titles at 1 and 5, position 6 gives
        // 6 - 5 - 1 = 0, the first group of the second category.
        int contentIndex = position - materialFragment.sectionPositions[sectionIndex] - 1;
        int section = materialFragment.sectionPositions[sectionIndex];
        StickerCategory container = materialFragment.sectionCategories.get(section);
        List<StickerGroup> groups = materialFragment.groupsByCategory.get(container);
        Intent intent = new Intent(materialFragment.getActivity(), StickerMaterialDetailActivity.class);
        intent.putExtra("sticker", groups.get(contentIndex));
        // In pick mode the detail screen is started for a result with request code 1639 and told
        // so by the for_result extra; otherwise it is simply started.
        if (materialFragment.pickMode) {
            intent.putExtra("for_result", true);
            materialFragment.startActivityForResult(intent, 1639);
        } else {
            materialFragment.startActivity(intent);
        }
    }
}
