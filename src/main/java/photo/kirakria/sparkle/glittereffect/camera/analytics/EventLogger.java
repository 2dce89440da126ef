/*
 * Sends click events to analytics through MobclickAgent, with one static method per screen area.
 * Each method builds a new one-entry map whose key is the same string as the event id and whose
 * value is the item name passed in. It then reports the map with onEventValue and a value of 1, so
 * each call counts as one click on that item. The methods keep no state and can be called in any
 * order by code that holds a Context.
 */
package photo.kirakria.sparkle.glittereffect.camera.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public class EventLogger {

    public static void logActivityClick(Context context, String itemName) {
        Map<String, String> itemNameMap = new HashMap<>();
        itemNameMap.put("activity_item_click", itemName);
        MobclickAgent.onEventValue(context, "activity_item_click", itemNameMap, 1);
    }

    public static void logCameraClick(Context context, String itemName) {
        Map<String, String> itemNameMap = new HashMap<>();
        itemNameMap.put("camera_item_click", itemName);
        MobclickAgent.onEventValue(context, "camera_item_click", itemNameMap, 1);

    }

    public static void logFilterClick(Context context, String itemName) {
        Map<String, String> itemNameMap = new HashMap<>();
        itemNameMap.put("filter_item_click", itemName);
        MobclickAgent.onEventValue(context, "filter_item_click", itemNameMap, 1);

    }

    public static void logPreviewClick(Context context, String itemName) {
        Map<String, String> itemNameMap = new HashMap<>();
        itemNameMap.put("preview_item_click", itemName);
        MobclickAgent.onEventValue(context, "preview_item_click", itemNameMap, 1);

    }

    public static void logShareClick(Context context, String itemName) {
        Map<String, String> itemNameMap = new HashMap<>();
        itemNameMap.put("share_item_click", itemName);
        MobclickAgent.onEventValue(context, "share_item_click", itemNameMap, 1);

    }

}
