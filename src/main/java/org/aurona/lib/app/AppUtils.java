/*
 * Reports whether a package is installed by asking the package manager for its info. A
 * NameNotFoundException is taken to mean it is absent.
 */
package org.aurona.lib.app;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppUtils {

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
