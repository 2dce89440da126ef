/*
 * Sorts groups in ascending order of GroupRes.getOrder(), returning 0 for equal orders so that a
 * stable sort leaves those groups in place.
 */
package com.melralin.libfuncview.background;

import com.melralin.libfuncview.res.GroupRes;

import java.util.Comparator;

class OrderComparator implements Comparator<GroupRes> {
    final BgManager manager;

    OrderComparator(BgManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(GroupRes lhs, GroupRes rhs) {
        if (lhs.getOrder() == rhs.getOrder()) {
            return 0;
        } else if (lhs.getOrder() > rhs.getOrder()) {
            return 1;
        } else {
            return -1;
        }
    }

}
