/*
 * On click, starts the class that PickPhotoActivity reports as its shared target, passing a true
 * "shared" extra, and then finishes the picker. PickPhotoActivity.onKeyDown repeats these steps
 * for the back key.
 */
package com.melralin.snappic.activity;

import android.content.Intent;
import android.view.View;

class BackClickListener implements View.OnClickListener {

    final PickPhotoActivity activity;

    BackClickListener(PickPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, activity.getSharedActivityClass());
        intent.putExtra("shared", true);
        activity.startActivity(intent);
        activity.finish();

    }
}
