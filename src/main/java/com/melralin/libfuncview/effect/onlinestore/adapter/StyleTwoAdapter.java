/*
 * Lays out a second store style from one flat list using the same three-way scheme. BIGIMAGE
 * entries become full-width banner images, TITLE entries become 80 dp text bars, and all others
 * become half-screen square images. getItemViewType turns the item type into an int,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder dispatches on holder
 * class. Both image holders load getIconFileName through Glide, and no click handling is attached
 * to any row.
 */
package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.melralin.libfuncview.R;
import com.melralin.libfuncview.effect.onlinestore.resource.WBEMaterialD2Res;

import java.util.List;

import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.ScreenUtil;

public class StyleTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list, held by reference; getItemCount and every bind read it as it is at that
     * moment.
     */
    private List<WBEMaterialD2Res> items;

    private Context context;

    /**
     * View-type codes shared by getItemViewType and onCreateViewHolder; any code other than big
     * image or title gets the square holder.
     */
    private int viewTypeBigImage = 0;
    private int viewTypeTitle = 1;
    private int viewTypeText = 2;

    public StyleTwoAdapter(Context context, List<WBEMaterialD2Res> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating into the parent without attaching supplies the layout params that each holder
        // constructor resizes.
        if (viewType == viewTypeBigImage) {
            return new BannerImageHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style2_vh1, parent, false));
        } else if (viewType == viewTypeTitle) {
            return new TextTitleHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style2_vh2, parent, false));
        } else {
            return new SquareImageHolder(LayoutInflater.from(context).inflate(R.layout.view_adapter_item_ols_style2_vh3, parent, false));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Dispatch goes by holder class, not by view type.
        if (holder instanceof BannerImageHolder) {
            ((BannerImageHolder) holder).bind(items, position);
        } else if (holder instanceof TextTitleHolder) {
            ((TextTitleHolder) holder).bind(items, position);
        } else if (holder instanceof SquareImageHolder) {
            ((SquareImageHolder) holder).bind(items, position);
        }
    }

    @Override
    public int getItemViewType(int position) {
        WBEMaterialD2Res adapterBaseRes = items.get(position);
        // BIGIMAGE maps to 0, TITLE to 1, and any other item type to 2, which the square image
        // holder shows.
        if (adapterBaseRes.getItemType() == WBEMaterialD2Res.ItemType.BIGIMAGE) {
            return viewTypeBigImage;
        } else if (adapterBaseRes.getItemType() == WBEMaterialD2Res.ItemType.TITLE) {
            return viewTypeTitle;
        } else {
            return viewTypeText;
        }
    }

    class BannerImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public BannerImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_main);
            // Full screen width, for example 1000 px wide gives a row 694 px tall after the int
            // cast.
            itemView.getLayoutParams().width = ScreenUtil.getScreenWidth(context);
            // 500 / 720, the banner image ratio
            itemView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(context) * 0.6944444F);
        }

        public void bind(List<WBEMaterialD2Res> items, final int position) {
            // No bounds check here, so the position must index the list.
            WBEMaterialD2Res model = items.get(position);
            // Entries must also be WBRes for this cast to succeed.
            WBRes itemRes = (WBRes) model;

            // The banner image path comes from the same getter the square cells use.
            String imagePath = itemRes.getIconFileName();

            RequestBuilder<Drawable> builder = Glide.with(context).load(imagePath);
            // Decoded at 720 by 500 pixels, the same ratio as the row, with the larger
            // placeholder.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.material_glide_load_default_500).override(720, 500);
            builder.apply(options);
            builder.into(image);
        }
    }

    class TextTitleHolder extends RecyclerView.ViewHolder {

        TextView titleView;

        public TextTitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.txt_title);
            itemView.getLayoutParams().width = ScreenUtil.getScreenWidth(context);
            // 80 dp converted to pixels, across the full screen width.
            itemView.getLayoutParams().height = ScreenUtil.dip2px(context, 80);
        }

        public void bind(List<WBEMaterialD2Res> items, final int position) {
            WBEMaterialD2Res model = items.get(position);
            WBRes itemRes = (WBRes) model;
            // The title text is the entry's show text.
            titleView.setText(itemRes.getShowText());
        }
    }

    class SquareImageHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public SquareImageHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.img_main);
            // A square half the screen width, for example 1080 px gives 540 px cells.
            itemView.getLayoutParams().width = (int) (ScreenUtil.getScreenWidth(context) / 2.0f);
            itemView.getLayoutParams().height = (int) (ScreenUtil.getScreenWidth(context) / 2.0f);
        }

        public void bind(List<WBEMaterialD2Res> items, final int position) {
            WBEMaterialD2Res model = items.get(position);
            WBRes itemRes = (WBRes) model;
            // Same icon getter as the banner holder; only the decode size differs.
            String imagePath = itemRes.getIconFileName();

            RequestBuilder<Drawable> builder = Glide.with(context).load(imagePath);
            // Uses the 500 placeholder but decodes at 300 by 300 pixels to match the smaller cell.
            RequestOptions options = new RequestOptions().placeholder(R.drawable.material_glide_load_default_500).override(300, 300);
            builder.apply(options);
            builder.into(image);
        }
    }

}
