/*
 * Shows a centered white hint on a translucent black background, and the hint removes itself from
 * its parent when tapped.
 */
package meltavik.best.libfacestickercamera.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import meltavik.best.libfacestickercamera.R;

/**
 * The first-launch hint that swiping changes the filter; a tap dismisses it.
 */
public class FilterNextHintView extends TextView {

    public FilterNextHintView(Context context) {
        super(context);
        setText(R.string.filter_next_hint);
        setTextColor(0xFFFFFFFF);
        setBackgroundColor(0x99000000);
        setGravity(Gravity.CENTER);
        // The cast needs the hint to sit in a ViewGroup when it is tapped; once removed it gets no
        // more taps.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(FilterNextHintView.this);
            }
        });
    }
}
