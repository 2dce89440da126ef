package com.mirino.libstickercollage.stickervertical.sticker;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A downloaded sticker group: its name, its icon file and the folder its stickers were unpacked to.
 */
public class StickerInfo {
    private final String name;
    private final String iconUrl;
    private final String dir;

    public StickerInfo(String name, String iconUrl, String dir) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getDir() {
        return dir;
    }

    /** The group's sticker pictures, by file name. */
    public List<String> getStickerPaths() {
        List<String> paths = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                String lower = file.getName().toLowerCase();
                if (file.isFile() && (lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".webp"))) {
                    paths.add(file.getPath());
                }
            }
        }
        return paths;
    }
}
