/*
 * Subclass of ListLabelView whose two constructors defer entirely to the parent and then call an
 * empty initView hook.
 */
package com.melralin.libsquare.widget.label;

import android.content.Context;
import android.util.AttributeSet;

import org.aurona.instatextview.labelview.ListLabelView;

/**
 * Label文字ListLabelView
 * 
 */
public class ISListLabelView extends ListLabelView {
    public ISListLabelView(Context context) {
        super(context);
        initView();
    }

    public ISListLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Runs after the superclass constructor, so setup placed here sees a fully built parent view.
     */
    private void initView() {
        
    }
}
