/*
 * Draws one white circle per adapter page and fills the one at the ViewPager's current item while
 * outlining the rest. Nothing is drawn until setViewPager has been called with a pager that has an
 * adapter. setViewPager registers a page listener that invalidates the view on every selection, so
 * the filled dot follows the pager with no further calls.
 */
package org.aurona.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
        // Redraws at once so the dots reflect the newly attached pager before any page changes.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Without a pager or an adapter there is no page count to draw.
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        int count = viewPager.getAdapter().getCount();
        float radius = getHeight() / 4f;
        // Centres are six radii apart and the row is centred horizontally: a view 200 wide and 40
        // high with three pages gives radius 10 and centres at 40, 100 and 160.
        float left = (getWidth() - (count * 3 - 1) * radius * 2) / 2 + radius * 2;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == viewPager.getCurrentItem() ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(left + i * radius * 6, getHeight() / 2f, radius, paint);
        }
    }
}
