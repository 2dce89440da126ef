package org.aurona.lib.service;

import java.util.ArrayList;
import java.util.List;

/**
 * The media store's pictures by folder, the first folder holding all of them.
 */
public class LoadResult {
    public final List<String> folderNames = new ArrayList<>();
    public final List<List<ImageMediaItem>> folders = new ArrayList<>();
}
