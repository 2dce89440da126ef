/*
 * Builds one BackgroundRes for each entry of COLORS when the manager is created, and hands the
 * same list to every caller.
 */
package app.ui.manager;

import android.content.Context;

import org.aurona.lib.resource.BackgroundRes;
import org.aurona.lib.resource.WBRes;

import java.util.ArrayList;
import java.util.List;

/**
 * The background colours of the square tool.
 */
public class BgResManager {
    private static final int[] COLORS = {0xFFFFFFFF, 0xFF000000, 0xFFF44336, 0xFFFF9800, 0xFFFFEB3B, 0xFF4CAF50,
            0xFF2196F3, 0xFF9C27B0, 0xFFE91E63, 0xFF795548};
    private final List<WBRes> resList = new ArrayList<WBRes>();

    public BgResManager(Context context) {
        for (int i = 0; i < COLORS.length; i++) {
            BackgroundRes res = new BackgroundRes();
            res.setContext(context);
            // Names follow the array index, so the third colour is named "bg2". Reordering COLORS
            // changes which name each colour gets.
            res.setName("bg" + i);
            res.setColor(COLORS[i]);
            resList.add(res);
        }
    }

    public List<WBRes> getResList() {
        return resList;
    }
}
