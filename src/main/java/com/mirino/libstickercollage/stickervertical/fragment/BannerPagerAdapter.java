/*
 * Supplies the pages of the banner carousel in the top row of the material grid, one page per
 * entry in the host fragment's groups list. Each page inflates a carousel layout and sizes its
 * image to the full screen width. It loads the group's banner URL through Glide into a
 * DrawableImageTarget and opens that group's detail screen on tap through OpenDetailClickListener.
 * The inflated page view is itself the key object the pager tracks, so instantiateItem,
 * isViewFromObject and destroyItem must all agree on that.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.mirino.libstickercollage.R;
import com.mirino.libstickercollage.stickervertical.sticker.StickerGroup;

import org.aurona.lib.util.ScreenUtil;

class BannerPagerAdapter extends PagerAdapter {
    /**
     * Holder whose adapter chain leads to the fragment that owns the groups list.
     */
    final MaterialFragment.MaterialAdapter.BannerHolder holder;

    BannerPagerAdapter (MaterialFragment.MaterialAdapter.BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public int getCount() {
        // Reads the fragment's list at call time, so changes show after notifyDataSetChanged,
        // which the grid's banner row binding calls.
        return holder.materialAdapter.materialFragment.groups.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        MaterialFragment materialFragment = holder.materialAdapter.materialFragment;
        View convertView = View.inflate(materialFragment.getContext(), R.layout.sticker_carousel_item, null);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.mii_img);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();

        int peerSlide = ScreenUtil.getScreenWidth(materialFragment.getContext());
        layoutParams.width = peerSlide;
        // The height is about 0.567 of the width, the same ratio BannerHolder gives the pager,
        // e.g. about 612 px on a 1080 px wide screen.
        layoutParams.height = (int)(peerSlide * 0.56666666f);

        StickerGroup stickerGroup = materialFragment.groups.get(position);
        String url =stickerGroup.getBanner();
        Glide.with(materialFragment.getActivity())
                .load(url)
                .into(new DrawableImageTarget(this, imageView));
        // The page is added to the container here and then returned as its own key, which
        // destroyItem removes again.
        container.addView(convertView);

        imageView.setOnClickListener(new OpenDetailClickListener(this, position));

        return convertView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View) {
            container.removeView((View) object);
        }
    }
}
