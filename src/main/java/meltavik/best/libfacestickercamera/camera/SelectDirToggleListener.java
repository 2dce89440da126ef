package meltavik.best.libfacestickercamera.camera;

import android.os.Build;
import android.view.View;

import org.aurona.lib.service.CompatMediaService;
import org.aurona.lib.service.MediaService;
import org.aurona.lib.service.MediaServiceRequestParams;
import org.aurona.lib.sysphotoselector.R;

/**
 * Toggles the folder panel. isAnimating also serves as the open flag: false means this tap opens
 * the panel, true means it closes it.
 */
class SelectDirToggleListener implements View.OnClickListener {
    final PhotoSelectActivity photoActivity;

    SelectDirToggleListener(PhotoSelectActivity photoSelectActivity) {
        this.photoActivity = photoSelectActivity;
    }

    @Override
    public void onClick(View v) {
        if (!this.photoActivity.isAnimating) {
            this.photoActivity.isAnimating = true;
            this.photoActivity.animateDirPanelIn();
            // Folders load only once. With no adapter yet, a media scan fills it through a
            // listener; otherwise the cached folders are shown right away.
            if (this.photoActivity.folderAdapter == null) {
                // SDK 10 and below use CompatMediaService. Newer versions use the MediaService
                // singleton, which shuts down after it reports.
                if (Build.VERSION.SDK_INT <= 10) {
                    MediaServiceRequestParams mediaServiceRequestParams = new MediaServiceRequestParams();
                    CompatMediaService serivce = new CompatMediaService(this.photoActivity.getHostContext(), mediaServiceRequestParams);
                    serivce.setListener(new PhotoServiceLoadListener(this));
                    serivce.start();
                } else {
                    MediaServiceRequestParams mediaServiceRequestParams = new MediaServiceRequestParams();

                    MediaService.init(this.photoActivity, mediaServiceRequestParams);
                    MediaService serivce = MediaService.getInstance();
                    serivce.setListener(new PhotoServiceLoadAndStopListener(this));
                    serivce.start();
                }
            } else {
                this.photoActivity.dirPanel.setVisibility(View.VISIBLE);
                this.photoActivity.loadDirectories();
                // With the folder icon in use, it switches to the hide icon. Otherwise the whole
                // folder selector is hidden while the panel is open.
                if (this.photoActivity.isDirIconVisible) {
                    this.photoActivity.dirIcon.setImageResource(R.drawable.ps_ic_select_dir_hide);
                } else {
                    this.photoActivity.findViewById(R.id.selectDoc_container).setVisibility(View.INVISIBLE);
                }
                this.photoActivity.dirTitle.setText(this.photoActivity.getResources().getString(R.string.select_pic_doc));
                PhotoSelectActivity.refreshDirTitle(this.photoActivity);
            }
            this.photoActivity.refreshPhotoGrid();
            return;
        }
        // Closing path. PanelHideAnimationListener is not involved here.
        this.photoActivity.isAnimating = false;
        this.photoActivity.animateDirPanelOut();
        this.photoActivity.dirIcon.setImageResource(R.drawable.ps_ic_select_dir);
    }
}
