/*
 * Callback that receives the media store's pictures grouped by folder.
 */
package org.aurona.lib.service;

public interface OnLoadListener {
    void onLoaded(LoadResult result);
}
