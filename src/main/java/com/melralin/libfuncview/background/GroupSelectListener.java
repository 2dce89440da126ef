/*
 * Handles a tap on a group tab. A group index jumps the pager straight to that group's first page,
 * and the index one past the last group opens SettingActivity.
 */
package com.melralin.libfuncview.background;

import android.content.Intent;

import com.melralin.libfuncview.background.adapter.BgBarAdapter;
import com.melralin.libfuncview.setting.SettingActivity;

class GroupSelectListener implements BgBarAdapter.GroupSelectCallback {
    final BgBarView bgBarView;

    GroupSelectListener(BgBarView bgBarView) {
        this.bgBarView = bgBarView;
    }

    @Override
    public void onGroupSelected(int groupId) {
        // Indexes greater than the group count do nothing.
        if (groupId < bgBarView.groups.size()) {
            int pageCount = 0;
            // A group's first page is the sum of the page counts before it: with counts {6, 3},
            // group 1 starts at page 6.
            for (int i = 0; i < groupId; ++i) {
                pageCount = pageCount + bgBarView.bgManager.getPageCounts()[i];
            }
            bgBarView.viewPager.setCurrentItem(pageCount, false);
        } else if (groupId == bgBarView.groups.size()) {
            // the entry after the last group opens the settings
            Intent intent = new Intent(bgBarView.context, SettingActivity.class);
            bgBarView.context.startActivity(intent);
        }
    }
}
