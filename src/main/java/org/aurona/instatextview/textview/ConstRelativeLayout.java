package org.aurona.instatextview.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The layout that holds the photo and its text tools.
 */
public class ConstRelativeLayout extends RelativeLayout {

    public ConstRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
