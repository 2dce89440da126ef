package org.aurona.lib.resource;

import android.content.Context;

/**
 * A named resource shown in the app's lists: its label, its icon file and where that file lives.
 */
public class WBRes {

    /** Where a file of a resource is kept: in the app's assets or downloaded to storage. */
    public enum LocationType {
        ASSERT, ONLINE
    }

    protected Context context;
    private String name;
    private String showText;
    private String iconFileName;
    private LocationType iconType = LocationType.ASSERT;

    public void setContext(Context context) {
        this.context = context;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getIconFileName() {
        return iconFileName;
    }

    public void setIconFileName(String iconFileName) {
        this.iconFileName = iconFileName;
    }

    public LocationType getIconType() {
        return iconType;
    }

    public void setIconType(LocationType iconType) {
        this.iconType = iconType;
    }
}
