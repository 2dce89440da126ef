/*
 * A horizontal row of three equally wide text items, one per frame ratio. A tap on an item passes
 * its view, its index and a WBImageRes named for that ratio to the one registered callback.
 */
package meltavik.best.libfacestickercamera.view.radioview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import org.aurona.lib.resource.WBImageRes;

/**
 * The frame ratio choices: 16:9, 4:3 and 1:1.
 */
public class CameraRadioView extends LinearLayout {

    public interface RadioSelectCallback {
        void onRadioSelected(View view, int index, WBImageRes res);
    }

    /**
     * NAMES and LABELS are parallel arrays read with the same index, so they must keep the same
     * length and order. Index 1, for example, is labelled 4:3 and named radio_4_3.
     */
    private static final String[] NAMES = {"radio_16_9", "radio_4_3", "radio_1_1"};
    private static final String[] LABELS = {"16:9", "4:3", "1:1"};
    private RadioSelectCallback listener;

    public CameraRadioView(Context context) {
        super(context);
        for (int i = 0; i < NAMES.length; i++) {
            // Final copies, so each click listener keeps its own index and resource.
            final int index = i;
            final WBImageRes res = new WBImageRes();
            res.setName(NAMES[i]);
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time. Taps before it is set are ignored, and a
                    // later set applies to items already built.
                    if (listener != null) {
                        listener.onRadioSelected(v, index, res);
                    }
                }
            });
            // Zero width with weight 1 splits the row's width evenly among the items.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setOnCameraRadioViewItemClickListener(RadioSelectCallback listener) {
        this.listener = listener;
    }
}
