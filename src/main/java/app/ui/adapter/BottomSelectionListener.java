/*
 * Callback for a pick in a bottom list, with its resource and two flags.
 */
package app.ui.adapter;

import org.aurona.lib.resource.WBRes;

public interface BottomSelectionListener {
    void onItemSelected(int position, WBRes res, boolean isExist, boolean isNet);
}
