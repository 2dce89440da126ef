package com.melralin.snappic.view;

import android.content.Context;
import android.util.AttributeSet;

import com.melralin.libsquare.widget.label.ISShowTextStickerView;

/**
 * The text sticker view of the editor's text tool.
 */
public class MyShowTextStickerView3 extends ISShowTextStickerView {

    public MyShowTextStickerView3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
