/*
 * Opens the online store activity when one is set. It first hides the new badge and saves the
 * preference that keeps it hidden on later bars, then passes the app and function names as the
 * extras appName and funName.
 */
package com.melralin.libfuncview.background;

import android.content.Intent;
import android.view.View;

import org.aurona.lib.util.PreferencesUtil;

class OnlineStoreClickListener implements View.OnClickListener {
    final BgBarView bgBarView;

    OnlineStoreClickListener(BgBarView bgBarView) {
        this.bgBarView = bgBarView;
    }

    @Override
    public void onClick(View v) {
        if (bgBarView.onlineStoreActivity != null) {
            bgBarView.newIconView.setVisibility(View.INVISIBLE);
            PreferencesUtil.save(bgBarView.context, "xlb_stickerbar_new", "stickerbar_new_icon", "newicon_clicked");
            Intent intent = new Intent(bgBarView.context, bgBarView.onlineStoreActivity);
            intent.putExtra("appName", bgBarView.appName);
            intent.putExtra("funName", bgBarView.funName);
            bgBarView.context.startActivity(intent);
        }
    }
}
