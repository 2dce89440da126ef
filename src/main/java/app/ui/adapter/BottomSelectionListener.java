package app.ui.adapter;

import org.aurona.lib.resource.WBRes;

public interface BottomSelectionListener {
    void onItemSelected(int paramInt, WBRes paramWBRes, boolean paramBoolean1, boolean needs);
}
