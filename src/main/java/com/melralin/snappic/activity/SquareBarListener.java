/*
 * Relays square bar events to SnapPicMain2Activity. A result bitmap is applied and the sub scroll
 * bar is switched back. A cancel only switches the bar back. An image request starts the
 * activity's fragment class for a result.
 */
package com.melralin.snappic.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.melralin.snappic.widget.SquareBar;

class SquareBarListener implements SquareBar.OnSquareBarListener {

    final SnapPicMain2Activity activity;

    SquareBarListener(SnapPicMain2Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Bitmap bp) {
        activity.applyResultBitmap(bp);
        activity.switchSubScrollBar(true);
    }

    @Override
    public void onCancel() {
        activity.switchSubScrollBar(true);
    }

    @Override
    public void onSelectImage() {
        // The "function" value 2 asks the started activity to hand a uri back, the way
        // PickPhotoActivity handles type 2. The reply arrives in onActivityResult under request
        // code 49.
        Intent intent = new Intent(activity, activity.getFragmentClass());
        intent.putExtra("function", 2);
        activity.startActivityForResult(intent, 49);
    }
}
