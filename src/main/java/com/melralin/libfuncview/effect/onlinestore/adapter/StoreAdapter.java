/*
 * Drives a RecyclerView of online-store rows from one flat list, where each entry's item type
 * picks one of three row kinds: a full-width banner pager, a 50 dp title bar, or a half-screen
 * square material cell. getItemViewType maps the type to an int, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder dispatches on the holder's class to its bind. The banner
 * takes its pages from items.get(0) rather than from its own position. Taps on banner pages and on
 * cells both go to the single listener set through setOnItemClickListener, each reporting a
 * material.
 */
package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.resource.WBEMaterialDStoreRes;
import com.melralin.libfuncview.effect.onlinestore.resource.WBEMaterialRes;

import java.util.List;

import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.ScreenUtil;
import org.aurona.viewpagerindicator.CirclePageIndicator;

public class StoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list is held by reference, and the banner pager and both click listeners read
     * it directly through this field.
     */
    List<WBEMaterialDStoreRes> items;

    Context context;

    /**
     * View-type codes: getItemViewType returns them and onCreateViewHolder matches them; any code
     * other than banner or title gets the cell holder.
     */
    private int viewTypeBanner = 0;
    private int viewTypeTitle = 1;
    private int viewTypeItem = 2;

    public interface ItemClickListener {
        void onItemClick(
            View view,
            int position,
            WBEMaterialRes res
        );
    }

    /**
     * Null until set; both click listeners check for null and then do nothing.
     */
    ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public StoreAdapter(Context context, List<WBEMaterialDStoreRes> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives each root layout params from the
        // RecyclerView, which the holder constructors then resize.
        if (viewType == viewTypeBanner) {
            return new BannerHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style1_vh1, parent, false));
        } else if (viewType == viewTypeTitle) {
            return new TitleHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style1_vh2, parent, false));
        } else {
            return new DownloadItemHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style1_vh3, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class, not by view type.
        if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).bind(items, position);
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bind(items, position);
        } else if (holder instanceof DownloadItemHolder) {
            ((DownloadItemHolder) holder).bind(items, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        WBEMaterialDStoreRes adapterBaseRes = items.get(position);
        // VPBANNER maps to 0, TITLE to 1, and any other item type to 2.
        if (adapterBaseRes.getItemType() == WBEMaterialDStoreRes.ItemType.VPBANNER) {
            return viewTypeBanner;
        } else if (adapterBaseRes.getItemType() == WBEMaterialDStoreRes.ItemType.TITLE) {
            return viewTypeTitle;
        } else {
            return viewTypeItem;
        }
    }

    class BannerHolder extends RecyclerView.ViewHolder {

        ViewPager viewPager;

        private PagerAdapter pagerAdapter;

        CirclePageIndicator indicator;

        public BannerHolder(View itemView) {
            super(itemView);
            // One pager adapter per holder; its pages read items.get(0) directly, whatever
            // position this holder is bound to.
            pagerAdapter = new BannerPagerAdapter(this, StoreAdapter.this);
            viewPager = (ViewPager) itemView.findViewById(R.id.view_pager);
            // The row spans the screen width, for example a 1000 px screen gives a banner 694 px
            // tall after the int cast drops the .44.
            itemView.getLayoutParams().width = ScreenUtil.getScreenWidth(context);
            // 500 / 720, the banner image ratio
            itemView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(context) * 0.6944444F);
            viewPager.setPageTransformer(true, new BannerPageTransformer(this, StoreAdapter.this));
            viewPager.setAdapter(pagerAdapter);
            viewPager.addOnPageChangeListener(new BannerPageChangeListener(this, StoreAdapter.this));
            indicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator_viewpager);
            indicator.setViewPager(viewPager);
        }

        /**
         * Nothing changes per position, because the pager content is fixed by the first entry.
         */
        public void bind(List<WBEMaterialDStoreRes> items, int position) {

        }
    }

    class TitleHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.getLayoutParams().width = ScreenUtil.getScreenWidth(context);
            // 50 dp converted to pixels, across the full screen width.
            itemView.getLayoutParams().height = ScreenUtil.dip2px(context, 50);
        }

        public void bind(List<WBEMaterialDStoreRes> items, final int position) {
            WBEMaterialDStoreRes model = items.get(position);
            // A title entry must also be a WBRes; the cast throws otherwise.
            WBRes itemRes = (WBRes) model;
            titleView.setText(itemRes.getShowText());
        }
    }

    class DownloadItemHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        View downloadLayout;

        public DownloadItemHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_main);
            title = (TextView) itemView.findViewById(R.id.showtext);

            downloadLayout = itemView.findViewById(R.id.ly_download);
            // Half the screen width on both sides, so two squares fit across; for example 1081 px
            // gives 540 px cells after 540.5 is truncated.
            itemView.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(context) / 2.0f);
            itemView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(context) / 2.0f);
            // One listener per holder. It reads holder.getAdapterPosition() at click time instead of capturing a
            // position.
            itemView.setOnClickListener(new DownloadClickListener(this, StoreAdapter.this, itemView));
        }

        public void bind(List<WBEMaterialDStoreRes> items, final int position) {
            // A null list, a position out of range or an entry with no material returns early, so
            // the recycled views keep what they showed last.
            if (items == null || position < 0 || position >= items.size()) {
                return;
            }
            WBEMaterialDStoreRes model = items.get(position);
            WBEMaterialRes itemRes = model.getMaterialRes();
            if (itemRes == null) {
                return;
            }
            title.setText(itemRes.getName());
            String imagePath = itemRes.getIcon();

            RequestBuilder<Drawable> builder = Glide.with(context).load(imagePath);
            // The placeholder shows during the load; the icon is decoded at 300 by 300 pixels.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.material_glide_load_default_300).override(300, 300);
            builder.apply(options);
            builder.into(image);

            // Content already present hides the download badge and centers the title; otherwise
            // the badge shows and the title is start-aligned with a 10 px left inset. Both
            // branches set visibility, gravity and padding, so a recycled cell never keeps the
            // other state.
            if (itemRes.isContentExist()) {
                downloadLayout.setVisibility(View.GONE);
                title.setGravity(Gravity.CENTER);
                title.setPadding(0, 0, 0, 0);
            } else {
                downloadLayout.setVisibility(View.VISIBLE);
                title.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
                title.setPadding(10, 0, 0, 0);
            }
        }
    }


}
