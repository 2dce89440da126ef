/*
 * Runs when the folder list's disappear animation ends; FolderItemClickListener attaches it. It
 * clears the activity's showing flag and the list animation, and hides the list while keeping its
 * layout space. It then restores the header, either by resetting the directory icon or, when no
 * icon is used, by showing the select-folder container again.
 */
package com.melralin.snappic.activity;

import android.view.View;
import android.view.animation.Animation;

import com.melralin.stylesnappic.R;

class FolderAnimationListener implements Animation.AnimationListener {

    final FolderItemClickListener owner;

    FolderAnimationListener(FolderItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Until this runs, folderListShowing stays true, so a toggle click during the animation
        // takes the closing branch.
        owner.activity.folderListShowing = false;
        owner.activity.folderListView.clearAnimation();
        owner.activity.folderListView.setVisibility(View.INVISIBLE);
        if (owner.activity.showDirIcon) {
            owner.activity.dirIconView.setImageResource(
                    org.aurona.lib.sysphotoselector.R.drawable.ic_select_dir);
        } else {
            owner.activity.findViewById(R.id.selectDoc_container)
                    .setVisibility(View.VISIBLE);
        }
    }

}
