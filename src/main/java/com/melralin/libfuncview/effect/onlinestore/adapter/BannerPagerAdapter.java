/*
 * Feeds the banner ViewPager with one page per material of the store adapter's first entry. Each
 * page is inflated when the pager asks for it, gets its banner image loaded through Glide and a
 * click listener tied to its index, and is then added to the pager. The page view itself is
 * returned as the pager's key, so removal and matching both work on that same view object.
 */
package com.melralin.libfuncview.effect.onlinestore.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.melralin.libfuncview.R;

class BannerPagerAdapter extends PagerAdapter {
            final StoreAdapter adapter;
            /**
             * The store adapter supplies the context, the list and the click listener; the
             * holder's itemView is the view that page clicks report.
             */
            final StoreAdapter.BannerHolder holder;

            BannerPagerAdapter(StoreAdapter.BannerHolder holder, StoreAdapter adapter) {
                this.holder = holder;
                this.adapter = adapter;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }

            // the banner pages are the material list of the first item
            @Override
            public int getCount() {
                return adapter.items.get(0).getMaterialList().size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                // Inflated without a parent; the view is added to the container further down,
                // after its image request is set up.
                View view = View.inflate(adapter.context, R.layout.view_adapter_item_ols_viewpager_style1, null);
                ImageView imageView = (ImageView) view.findViewById(R.id.vp_img_main);

                String imagePath = adapter.items.get(0).getMaterialList().get(position).getBanner();
                RequestBuilder<Drawable> builder = Glide.with(adapter.context).load(imagePath);
                // The placeholder shows until the load finishes; override decodes the image at 720
                // by 500 pixels, the ratio the banner row is sized to.
                RequestOptions options = new RequestOptions().placeholder(R.drawable.material_glide_load_default_500).override(720, 500);
                builder.apply(options);
                builder.into(imageView);

                container.addView(view);

                // The position is captured here, so a page keeps reporting this index until the
                // pager destroys it and builds it again.
                view.setOnClickListener(new BannerClickListener(BannerPagerAdapter.this, position));

                return view;
            }

            //判断一个View是否和一个Key关联在一起
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Identity is enough because instantiateItem returns the page view itself as the
                // key.
                return view == object;
            }

        }
