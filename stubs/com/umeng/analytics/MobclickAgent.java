// Stand-in for Umeng's analytics SDK (com.umeng.analytics.MobclickAgent), which no registry here
// serves: it takes the calls the app makes and sends nothing anywhere.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> values) {
    }

    public static void onEventValue(Context context, String eventId, Map<String, String> values, int value) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
