package org.aurona.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds a text sticker view, declared as its child in the layout.
 */
public class InstaTextView extends FrameLayout {

    public InstaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShowTextStickerView getShowTextView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ShowTextStickerView) {
                return (ShowTextStickerView) getChildAt(i);
            }
        }
        return null;
    }
}
