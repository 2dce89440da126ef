/*
 * Writes a bitmap through MoreShare and sends it to Weibo alone, showing a toast instead when
 * Weibo is absent.
 */
package org.aurona.lib.image.share.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.Toast;

import org.aurona.lib.app.AppUtils;
import org.aurona.lib.social.SharePackages;

/**
 * Shares a picture to Weibo, or says that it is not installed.
 */
public class WeiboShare {

    public static void share(Activity activity, Bitmap bitmap) {
        if (!AppUtils.isAppInstalled(activity, SharePackages.weiboPackage)) {
            Toast.makeText(activity, "Weibo is not installed", Toast.LENGTH_SHORT).show();
            return;
        }
        // The install check comes first, so no file is written when Weibo is missing; a failed
        // write just does nothing.
        Uri uri = MoreShare.writeForShare(activity, bitmap);
        if (uri != null) {
            activity.startActivity(MoreShare.imageIntent(uri).setPackage(SharePackages.weiboPackage));
        }
    }
}
