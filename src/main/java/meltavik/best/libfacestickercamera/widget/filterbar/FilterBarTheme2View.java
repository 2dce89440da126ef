/*
 * A horizontally scrolling row, built once in the constructor from the shared filter list. Each
 * entry is a vertical item holding an icon and the filter's name, sized from the given height.
 * Taps report the position and FilterRes to the registered listener. Icons arrive later from a
 * background load. dispose clears the listener and makes late icon results do nothing. The labels
 * are kept so setTextColor can recolour them after construction.
 */
package meltavik.best.libfacestickercamera.widget.filterbar;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.List;
import org.aurona.instafilter.res.FilterRes;
import org.aurona.lib.resource.AsyncBitmapCallback;

/**
 * The camera's filter bar: a row of the filters' icons and names.
 */
public class FilterBarTheme2View extends HorizontalScrollView {

    public interface OnFilterItemClickListener {
        void onFilterItemClick(View view, int position, FilterRes res);
    }

    /**
     * Label views in filter order, kept only for setTextColor.
     */
    private final List<TextView> labels = new ArrayList<>();
    private OnFilterItemClickListener listener;
    /**
     * Set by dispose; icon results that arrive afterwards are dropped instead of being set on the
     * image view.
     */
    private boolean disposed;

    public FilterBarTheme2View(Context context, int height) {
        super(context);
        setHorizontalScrollBarEnabled(false);
        LinearLayout row = new LinearLayout(context);
        addView(row);
        final List<FilterRes> filters = FilterListManager.getInstance(context).getFilterList();
        // The icon is half the bar height. A 160 px bar gives 80 px icons and, from iconSize / 8,
        // 10 px of padding on each side of an item.
        int iconSize = height / 2;
        for (int i = 0; i < filters.size(); i++) {
            final int position = i;
            final FilterRes res = filters.get(i);
            LinearLayout item = new LinearLayout(context);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            item.setPadding(iconSize / 8, 0, iconSize / 8, 0);
            final ImageView icon = new ImageView(context);
            item.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
            TextView label = new TextView(context);
            label.setText(res.getName());
            labels.add(label);
            item.addView(label);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onFilterItemClick(v, position, res);
                    }
                }
            });
            // Each item takes the full bar height. Its width wraps the icon and padding, so the
            // row can be wider than the screen and scroll.
            row.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, height));
            // Starts one background load per filter. FilterRes delivers the bitmap on the main
            // thread, so setting it on the ImageView here is allowed. A missing asset yields null,
            // which leaves the icon empty.
            res.getAsyncIconBitmap(new AsyncBitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    if (!disposed) {
                        icon.setImageBitmap(bitmap);
                    }
                }
            });
        }
    }

    public void setOnFilterBarTheme2ViewItemClickListener(OnFilterItemClickListener listener) {
        this.listener = listener;
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    public void setTextColor(int color) {
        for (TextView label : labels) {
            label.setTextColor(color);
        }
    }

    public void dispose() {
        // The loads already running are not stopped; only their results are ignored.
        disposed = true;
        listener = null;
    }
}
