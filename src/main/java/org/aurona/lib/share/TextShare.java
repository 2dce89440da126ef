package org.aurona.lib.share;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a text to the given app, or to one the user picks when no package is given.
 */
public class TextShare {

    public static void share(Activity activity, String packageName, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (packageName != null) {
            intent.setPackage(packageName);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, title));
        }
    }
}
