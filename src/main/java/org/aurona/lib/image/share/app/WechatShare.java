/*
 * Sends the Uri of an already saved picture to WeChat alone, with a title, after checking that the
 * app is present.
 */
package org.aurona.lib.image.share.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.aurona.lib.app.AppUtils;
import org.aurona.lib.social.SharePackages;

/**
 * Shares a saved picture to WeChat, or says that it is not installed.
 */
public class WechatShare {

    public static void share(Activity activity, Uri uri, String title) {
        if (!AppUtils.isAppInstalled(activity, SharePackages.wechatPackage)) {
            Toast.makeText(activity, "WeChat is not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        // Reuses MoreShare's image intent, so the read grant comes along, then pins it to WeChat's
        // package.
        Intent intent = MoreShare.imageIntent(uri).setPackage(SharePackages.wechatPackage);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        activity.startActivity(intent);
    }
}
