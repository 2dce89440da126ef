/*
 * Stores the downloaded groups in one SharedPreferences file as two JSON strings: the groups
 * themselves and, separately, their order by name. Reads rebuild the list from both, so a reorder
 * can be saved without rewriting the groups. One shared instance serializes all access with
 * synchronized methods.
 */
package com.mirino.libstickercollage.stickervertical.sticker;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the list of downloaded sticker groups and the order the user gave them.
 */
public class StickerStorage {
    private static final StickerStorage instance = new StickerStorage();

    public static StickerStorage getInstance() {
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("sticker_storage", Context.MODE_PRIVATE);
    }

    /**
     * Writing the groups also resets the saved order to this list's order.
     */
    public synchronized void saveStickers(Context context, List<StickerInfo> stickers) {
        JSONArray array = new JSONArray();
        List<String> names = new ArrayList<>();
        try {
            for (StickerInfo info : stickers) {
                array.put(new JSONObject().put("name", info.getName()).put("icon", info.getIconUrl()).put("dir", info.getDir()));
                names.add(info.getName());
            }
        } catch (JSONException e) {
            // JSON errors surface as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
        prefs(context).edit().putString("stickers", array.toString()).putString("order", new JSONArray(names).toString()).apply();
    }

    /** Saves the order as a JSON array of group names. */
    public synchronized void saveStickerOrder(Context context, String names) {
        // A string that is not a JSON array makes the next getStickers throw
        // IllegalStateException.
        prefs(context).edit().putString("order", names).apply();
    }

    /** The saved groups whose folders still hold files (a deleted one leaves its folder empty), in the saved order. */
    public synchronized List<StickerInfo> getStickers(Context context) {
        List<StickerInfo> result = new ArrayList<>();
        try {
            JSONArray order = new JSONArray(prefs(context).getString("order", "[]"));
            JSONArray array = new JSONArray(prefs(context).getString("stickers", "[]"));
            List<StickerInfo> saved = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                String[] files = new File(item.getString("dir")).list();
                // list() gives null when the folder is missing, so groups whose folder is gone or
                // empty are skipped.
                if (files != null && files.length > 0) {
                    saved.add(new StickerInfo(item.getString("name"), item.optString("icon", null), item.getString("dir")));
                }
            }
            // Example: order ["b","a"] with saved groups a, b, c gives b, a, c. Names in the order
            // with no saved group are skipped, and every saved group with a matching name is
            // taken.
            for (int i = 0; i < order.length(); i++) {
                // Iterates a copy because saved is changed inside the loop.
                for (StickerInfo info : new ArrayList<>(saved)) {
                    if (info.getName().equals(order.getString(i))) {
                        result.add(info);
                        saved.remove(info);
                    }
                }
            }
            result.addAll(saved);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
