package org.aurona.lib.io;

import android.content.Intent;
import android.net.Uri;

/**
 * The picture Uri that another app's answer carries in its extras.
 */
public class IntentUriHelper {

    public static Uri getUri(Intent intent) {
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        return uri != null ? uri : (Uri) intent.getParcelableExtra("output");
    }
}
