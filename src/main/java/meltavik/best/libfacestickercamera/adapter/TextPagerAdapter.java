/*
 * Adapts a fixed list of views to a ViewPager. Each page is the list's view itself, added to the
 * pager when needed and removed when dropped. A click on a page calls the listener with its
 * position.
 */
package meltavik.best.libfacestickercamera.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import java.util.List;

/**
 * Pages of given views; a tap on a page reports its position.
 */
public class TextPagerAdapter extends PagerAdapter {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    private final List<View> views;
    private OnTabSelectedListener listener;

    public TextPagerAdapter(List<View> views) {
        this.views = views;
    }

    public void setOnItemClickListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity is enough because instantiateItem returns the view itself as the page key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = views.get(position);
        // addView throws for a view that already has a parent, so a view must be free whenever its
        // page is shown.
        container.addView(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after the pages exist still
                // applies.
                if (listener != null) {
                    listener.onTabSelected(position);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The label pages are narrow, so that the neighbours show beside the current one. */
    @Override
    public float getPageWidth(int position) {
        // Four labels fit across the pager's width.
        return 0.25f;
    }
}
