/*
 * Puts a close button to the left of a FilterBarTheme2View with white labels, on a translucent
 * black strip of the given height. setFilterSelectCallback connects both parts to one callback:
 * filter taps are forwarded with their position and resource, and a tap on close becomes onClose.
 * Before it is called, neither part has a listener, so taps do nothing.
 */
package meltavik.best.libfacestickercamera.widget.filterbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.aurona.instafilter.res.FilterRes;

/**
 * The album screen's filter bar: the camera's filter row with a close button.
 */
public class FilterBarThemePreviewView extends LinearLayout {

    public interface FilterSelectCallback {
        void onFilterSelected(View view, int position, FilterRes res);

        void onClose();
    }

    private final FilterBarTheme2View row;
    private final TextView close;

    public FilterBarThemePreviewView(Context context, int height) {
        super(context);
        setBackgroundColor(0xCC000000);
        close = new TextView(context);
        close.setId(meltavik.best.libfacestickercamera.R.id.album_filter_close);
        close.setText("\u00d7");
        close.setTextSize(24);
        close.setTextColor(0xFFFFFFFF);
        close.setGravity(Gravity.CENTER);
        // The close button is half the height wide and the full height tall, for example 60 by 120
        // px on a 120 px strip.
        addView(close, new LayoutParams(height / 2, height));
        row = new FilterBarTheme2View(context, height);
        row.setTextColor(0xFFFFFFFF);
        // Zero width with weight 1 gives the filter row all the remaining width, and it scrolls
        // within that space.
        addView(row, new LayoutParams(0, height, 1));
    }

    public void setFilterSelectCallback(final FilterSelectCallback callback) {
        // Replaces any earlier listener, so only the latest callback receives filter taps.
        row.setOnFilterBarTheme2ViewItemClickListener(new FilterBarTheme2View.OnFilterItemClickListener() {
            @Override
            public void onFilterItemClick(View view, int position, FilterRes res) {
                callback.onFilterSelected(view, position, res);
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onClose();
            }
        });
    }
}
