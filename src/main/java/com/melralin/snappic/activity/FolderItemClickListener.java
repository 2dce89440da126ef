/*
 * Handles a tap on one folder of the folder list. It takes that folder's media items from the
 * activity's adapter and may put a camera entry first. It shows the items in a PhotoGridFragment
 * that is created and added on first use, then cleared, refilled and shown on later taps. It then
 * sets the title to the folder name and plays the disappear animation, and FolderAnimationListener
 * hides the list once that animation ends. All state read and written lives on the
 * PhotoSelectActivity passed in.
 */
package com.melralin.snappic.activity;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import com.melralin.stylesnappic.R;

import java.util.List;

import org.aurona.lib.media.MediaItemRes;
import org.aurona.lib.service.ImageMediaItem;
import org.aurona.lib.sysphotoselector.PhotoGridFragment;
import org.aurona.lib.util.ScreenUtil;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoSelectActivity activity;

    FolderItemClickListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Without an adapter, the tap is redirected to the select-folder container's own click
        // handler, and nothing else happens.
        if (activity.folderAdapter == null) {
            activity.findViewById(R.id.selectDoc_container).performClick();
            return;
        }
        List data = (List) activity.folderAdapter
                .getItem(position);
        // Put a camera entry at the head of the folder's items
        if (activity.showCamera && data.size() > 0
                && !((ImageMediaItem) data.get(0)).isCameraItem()) {
            MediaItemRes cameraItem = new ImageMediaItem();
            cameraItem.setCameraItem(true);
            data.add(0, cameraItem);
        }
        activity.selectedFolderIndex = position;
        if (activity.photoGridFragment == null) {
            // The grid is created with a third of the screen width as its argument (for example
            // 360 on a 1080-pixel screen), then configured and added to R.id.container.
            activity.photoGridFragment = PhotoGridFragment.newInstance(ScreenUtil.getScreenWidth(activity) / 3);
            activity.photoGridFragment.setGridSettings(activity.gridSettings, activity.gridExtras);
            activity.photoGridFragment.setSelectOption(activity.selectOption);
            activity.photoGridFragment.setSelectable(true);
            activity.photoGridFragment.attachContext(activity);
            activity.photoGridFragment
                    .setListener((PhotoGridFragment.OnItemSelectListener) activity);
            activity.photoGridFragment.setItems(data, false);
            activity
                    .getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, activity.photoGridFragment)
                    .commitAllowingStateLoss();
        } else {
            // Later taps reuse the fragment: its items are cleared, the activity is reattached and
            // the new list is set before the fragment is shown.
            activity.photoGridFragment.clearItems();
            activity.photoGridFragment.attachContext(activity);
            activity.photoGridFragment.setItems(data, true);
            FragmentTransaction ft = activity.getSupportFragmentManager()
                    .beginTransaction();
            ft.show(activity.photoGridFragment);
            // commitAllowingStateLoss lets the transaction go through even after the activity's
            // state was saved, at the cost that the change may be lost on restore.
            ft.commitAllowingStateLoss();
        }

        String name = activity.folderAdapter.getFolderName(position);
        activity.titleText.setText(name);
        Animation anim = AnimationUtils.loadAnimation(activity,
                org.aurona.lib.sysphotoselector.R.anim.disappear);
        activity.folderListView.startAnimation(anim);

        // The listener is set right after startAnimation, which still works because onAnimationEnd
        // fires only after the animation has run.
        anim.setAnimationListener(new FolderAnimationListener(this));
    }
}
