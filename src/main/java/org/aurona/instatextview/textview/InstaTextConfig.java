package org.aurona.instatextview.textview;

import android.content.Context;

/**
 * Settings of the text tools: the size new text is drawn at.
 */
public class InstaTextConfig {
    static float textSize = 48f;

    public static void init(Context context) {
        textSize = 24 * context.getResources().getDisplayMetrics().density;
    }
}
