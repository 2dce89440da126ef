/*
 * Glide target that puts a loaded drawable into one banner image view; only a successful load
 * changes the view.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * With the no-argument SimpleTarget constructor, Glide loads the image at its original size rather
 * than the view's size.
 */
class DrawableImageTarget extends SimpleTarget<Drawable> {
    final BannerPagerAdapter adapter;

    final ImageView imageView;

    DrawableImageTarget(BannerPagerAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageView = imageView;
    }
    @Override
    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        imageView.setImageDrawable(resource);
    }
}
