package meltavik.best.libfacestickercamera.camera;

import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;

import meltavik.best.libfacestickercamera.R;

import java.util.List;

import org.aurona.lib.media.MediaItemRes;
import org.aurona.lib.screen.ScreenUtils;
import org.aurona.lib.service.ImageMediaItem;
import org.aurona.lib.sysphotoselector.PhotoGridFragment;

/**
 * Opens the tapped folder in the photo grid, then animates the folder panel out.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final PhotoSelectActivity photoActivity;

    PhotoItemClickListener(PhotoSelectActivity photoSelectActivity) {
        this.photoActivity = photoSelectActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // If folders are not loaded yet, clicking the selector starts the load instead.
        if (this.photoActivity.folderAdapter == null) {
            this.photoActivity.findViewById(R.id.selectDoc_container).performClick();
            return;
        }
        List dir = (List) this.photoActivity.folderAdapter.getItem(index);
        // With showCameraTile on, a camera item is put first in a non-empty folder unless one is
        // already there, so repeated taps add only one. The folder list is changed in place, and
        // empty folders get none.
        if (!(!this.photoActivity.showCameraTile || dir.size() <= 0 || ((ImageMediaItem) dir.get(0)).isCameraItem())) {
            MediaItemRes iitem = new ImageMediaItem();
            iitem.setCameraItem(true);
            dir.add(0, iitem);
        }
        this.photoActivity.selectedIndex = index;
        // The grid fragment is built once and given a third of the screen width (1080 px gives
        // 360). Later taps reset and reuse it.
        if (this.photoActivity.photoFragment == null) {
            this.photoActivity.photoFragment = PhotoGridFragment.newInstance(ScreenUtils.getScreenWidth(this.photoActivity) / 3);
            this.photoActivity.photoFragment.setImageSize(this.photoActivity.imageWidth, this.photoActivity.imageHeight);
            this.photoActivity.photoFragment.setSpacing(this.photoActivity.gridSpacing);
            this.photoActivity.photoFragment.setSelectable(true);
            this.photoActivity.photoFragment.setContext(this.photoActivity);
            this.photoActivity.photoFragment.setOnPhotoSelectListener(this.photoActivity);
            this.photoActivity.photoFragment.setItems(dir, false);
            // commitAllowingStateLoss commits even after state is saved, and the change may be
            // lost on restore.
            this.photoActivity.getSupportFragmentManager().beginTransaction().add(R.id.container, this.photoActivity.photoFragment).commitAllowingStateLoss();
        } else {
            this.photoActivity.photoFragment.reset();
            this.photoActivity.photoFragment.setContext(this.photoActivity);
            this.photoActivity.photoFragment.setItems(dir, true);
            FragmentTransaction trans = this.photoActivity.getSupportFragmentManager().beginTransaction();
            trans.show(this.photoActivity.photoFragment);
            trans.commitAllowingStateLoss();
        }
        this.photoActivity.dirTitle.setText(this.photoActivity.folderAdapter.getDirName(index));
        Animation panelOut = AnimationUtils.loadAnimation(this.photoActivity, org.aurona.lib.sysphotoselector.R.anim.disappear);
        this.photoActivity.dirPanel.startAnimation(panelOut);
        // PanelHideAnimationListener hides the panel and clears isAnimating when the animation
        // ends.
        panelOut.setAnimationListener(new PanelHideAnimationListener(this));
    }
}
