/*
 * Page transformer for the banner carousel: pages more than one page away are made transparent,
 * and the current page and its neighbours are shown fully opaque with translation and scale set
 * from their offset.
 */
package com.mirino.libstickercollage.stickervertical.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

class CarouselPageTransformer implements ViewPager.PageTransformer {
    final MaterialFragment.MaterialAdapter.BannerHolder holder;

    CarouselPageTransformer(MaterialFragment.MaterialAdapter.BannerHolder holder) {
        this.holder = holder;
    }

    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        int pageHeight = page.getHeight();

        // Position is the page's offset from the current page in page widths, so below -1 the page
        // lies fully off to the left.
        if (position < -1) {
            page.setAlpha(0);

        } else if (position <= 1) {

            float scaleFactor = Math.max(1, 1 - Math.abs(position));

            float vMargin = pageHeight * (1 - scaleFactor) / 2;
            float hMargin = pageWidth * (1 - scaleFactor) / 2;
            // Left and right neighbours get mirrored translations, so they shift in opposite
            // directions.
            if (position < 0) {

                page.setTranslationX(hMargin - vMargin / 2);
            } else {
                page.setTranslationX(-hMargin + vMargin / 2);
            }
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

            page.setAlpha(1f);

        } else {
            // Beyond +1 the page lies fully off to the right and is hidden like the left case.
            page.setAlpha(0);
        }
    }
}
