package com.melralin.libfuncview.effect.res;

import org.aurona.lib.filter.gpu.GPUFilterType;
import org.aurona.lib.resource.WBImageRes;

/**
 * An effect: a picture blended over the photo, with its blend type, default strength and place in
 * its group.
 */
public class EffectRes extends WBImageRes {
    private GPUFilterType filterType = GPUFilterType.BLEND_SCREEN;
    private int effetStrength = 100;
    private int order;
    private String groupName;
    private String olFilePath;
    private boolean storeAddIcon;

    public GPUFilterType getFilterType() {
        return filterType;
    }

    public int getEffetStrength() {
        return effetStrength;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    /** The file of a downloaded effect; null for a built-in one. */
    public String getOlFilePath() {
        return olFilePath;
    }

    public void setOlFilePath(String olFilePath) {
        this.olFilePath = olFilePath;
    }

    public boolean isStoreAddIcon() {
        return storeAddIcon;
    }
}
