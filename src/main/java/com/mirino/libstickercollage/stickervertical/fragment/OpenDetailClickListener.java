/*
 * Tap handler for one banner page: it opens the detail screen for the group at that page's index
 * in the fragment's groups list, using the same pick-mode launch as ItemClickListener.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.content.Intent;
import android.view.View;

import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;
import com.mirino.libstickercollage.stickervertical.ui.StickerMaterialDetailActivity;

class OpenDetailClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    /**
     * Captured when the page is created, so it is that page's own index, not the pager's current
     * item.
     */
    final int position;

    OpenDetailClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MaterialFragment materialFragment = adapter.holder.materialAdapter.materialFragment ;
        Intent intent = new Intent(materialFragment.getActivity(), StickerMaterialDetailActivity.class);
        // Indexes the same groups list whose size sets the banner page count.
        StickerGroup stickerGroup = adapter.holder.materialAdapter.materialFragment.groups.get(position);
        intent.putExtra("sticker", stickerGroup);
        if (adapter.holder.materialAdapter.materialFragment.pickMode) {
            intent.putExtra("for_result", true);
            materialFragment.startActivityForResult(intent, 1639);
        } else {
            adapter.holder.materialAdapter.materialFragment.startActivity(intent);
        }
    }
}
