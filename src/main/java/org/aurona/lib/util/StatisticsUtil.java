/*
 * Passes a named event and its string attributes straight to the Umeng analytics agent for the
 * given context.
 */
package org.aurona.lib.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class StatisticsUtil {

    public static void onEvent(Context context, String eventId, HashMap<String, String> values) {
        MobclickAgent.onEvent(context, eventId, values);
    }
}
