/*
 * One row type for the store list: a VPBANNER row carries materialList, an ITEM row carries
 * materialRes, and a TITLE row only its show text from WBRes. The fields a row's type does not use
 * stay null, so readers must branch on getItemType first.
 */
package com.melralin.libfuncview.effect.onlinestore.resource;

import org.aurona.lib.resource.WBRes;

import java.util.List;

/**
 * A row of the store's list: the banner of featured materials, a section title, or one material.
 */
public class WBEMaterialDStoreRes extends WBRes {

    public enum ItemType {
        VPBANNER, TITLE, ITEM
    }

    private final ItemType itemType;
    private List<WBEMaterialRes> materialList;
    private WBEMaterialRes materialRes;

    public WBEMaterialDStoreRes(ItemType itemType) {
        this.itemType = itemType;
    }

    public ItemType getItemType() {
        return itemType;
    }

    public List<WBEMaterialRes> getMaterialList() {
        return materialList;
    }

    public void setMaterialList(List<WBEMaterialRes> materialList) {
        this.materialList = materialList;
    }

    public WBEMaterialRes getMaterialRes() {
        return materialRes;
    }

    public void setMaterialRes(WBEMaterialRes materialRes) {
        this.materialRes = materialRes;
    }
}
