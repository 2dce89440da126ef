/*
 * Holds a group's info.json fields as fastjson fills them: name, display text and a scale type
 * code.
 */
package com.melralin.libfuncview.background;

public class BgInfo {
    private String name;

    private String showText;

    /**
     * BgManager maps 1 to FitType.TITLE and 2 to SCALE; other values keep the image default.
     */
    private int scaleType;

    public int getScaleType() {
        return this.scaleType;
    }

    public String getName() {
        return this.name;
    }

    public String getShowText() {
        return this.showText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }
    
}
