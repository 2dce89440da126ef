/*
 * On click, hands the activity a mutable ARGB_8888 copy of the static sourceBitmap, so later
 * processing can draw on the copy while the source stays unchanged. Nothing happens while
 * sourceBitmap is null, and the only other step is logging a timestamp.
 */
package com.melralin.snappic.activity;

import android.graphics.Bitmap;
import android.view.View;

import org.aurona.lib.tools.LogHelper;

class BitmapCopyClickListener implements View.OnClickListener {

    final SnapPicMain2Activity activity;

    BitmapCopyClickListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogHelper.log("lucatime", "1:" + System.currentTimeMillis());
        if (SnapPicMain2Activity.sourceBitmap != null) {
            Bitmap bp = SnapPicMain2Activity.sourceBitmap.copy(
                    Bitmap.Config.ARGB_8888, true);
            activity.onBitmapProcessed(bp);
        }
    }
}
