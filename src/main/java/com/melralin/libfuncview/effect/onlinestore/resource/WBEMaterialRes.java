package com.melralin.libfuncview.effect.onlinestore.resource;

import org.aurona.lib.resource.WBRes;

import java.io.File;

/**
 * A material of the online store: its pictures, its zip and the folder it unpacks to.
 */
public class WBEMaterialRes extends WBRes {
    private String icon;
    private String banner;
    private String zip;
    private File contentDir;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public File getContentDir() {
        return contentDir;
    }

    public void setContentDir(File contentDir) {
        this.contentDir = contentDir;
    }

    /** True once the material has been downloaded and unpacked: a deleted one leaves its folder empty. */
    public boolean isContentExist() {
        String[] files = contentDir.list();
        return files != null && files.length > 0;
    }
}
