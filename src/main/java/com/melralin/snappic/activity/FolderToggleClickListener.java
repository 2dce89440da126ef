/*
 * Toggles the folder list from the select-folder control, using the activity's folderListShowing
 * flag to choose between opening and closing. Opening with no adapter starts a media query, whose
 * callback reaches the activity's onMediaLoaded. That query runs through MediaLoaderTask on SDK 10
 * or lower, and through the MediaLoaderService singleton on newer versions. Opening with an
 * adapter shows and refreshes the list at once. Closing hides the list and resets the directory
 * icon.
 */
package com.melralin.snappic.activity;

import android.os.Build;
import android.view.View;

import org.aurona.lib.service.MediaLoaderService;
import org.aurona.lib.service.MediaLoaderTask;
import org.aurona.lib.service.MediaQueryOptions;
import org.aurona.lib.sysphotoselector.R;

class FolderToggleClickListener implements View.OnClickListener {

    final PhotoSelectActivity activity;

    FolderToggleClickListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.folderListShowing) {
            // The flag is set before any loading starts, so a second click while the query runs
            // takes the closing branch.
            activity.folderListShowing = true;
            activity.onFolderListOpen();
            if (activity.folderAdapter == null) {
                // SDK 10 or lower uses a one-off loader task. Newer versions initialise the shared
                // service each time, and ServiceLoadStopListener shuts it down after delivering
                // its result.
                if (Build.VERSION.SDK_INT <= 10) {
                    MediaQueryOptions data = new MediaQueryOptions();
                    MediaLoaderTask loader = new MediaLoaderTask(activity.getMediaContext(), data);
                    loader.setListener(new ServiceLoadListener(this));
                    loader.start();
                } else {
                    MediaQueryOptions data = new MediaQueryOptions();
                    MediaLoaderService.init(activity, data);
                    MediaLoaderService loaderService = MediaLoaderService.getInstance();
                    loaderService
                            .setListener(new ServiceLoadStopListener(this));
                    loaderService.start();
                }
            } else {
                activity.folderListView.setVisibility(View.VISIBLE);
                activity.updateFolderList();
                // Either the directory icon switches to its hide form or, with no icon, the
                // select-folder container is hidden. In both cases the title then shows the folder
                // prompt.
                if (activity.showDirIcon) {
                    activity.dirIconView.setImageResource(R.drawable.ps_ic_select_dir_hide);
                } else {
                    activity.findViewById(R.id.selectDoc_container)
                            .setVisibility(View.INVISIBLE);
                }
                activity.titleText.setText(activity.getResources().getString(
                        R.string.select_pic_doc));
                activity.showFolderList();
            }
            // Called on every opening, whether or not a load was started.
            activity.onFolderListToggled();
        } else {
            activity.folderListShowing = false;
            activity.hideFolderList();
            activity.dirIconView.setImageResource(R.drawable.ps_ic_select_dir);
        }
    }
}
