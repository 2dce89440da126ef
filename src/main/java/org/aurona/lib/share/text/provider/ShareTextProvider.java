package org.aurona.lib.share.text.provider;

import android.content.Context;

/**
 * The text sent along with a shared picture or video: the app's name and where to get it.
 */
public class ShareTextProvider {

    public static String getShareText(Context context) {
        CharSequence name = context.getApplicationInfo().loadLabel(context.getPackageManager());
        return name + " https://a.app.qq.com/o/simple.jsp?pkgname=" + context.getPackageName();
    }
}
