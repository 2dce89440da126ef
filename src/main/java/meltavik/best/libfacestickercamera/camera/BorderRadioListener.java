/*
 * Reacts to a choice in the camera's ratio or frame radio view. Every selection first sets the
 * border to a single square, updates borderInfo for the current screen size and stores that type
 * in CameraConfig. The chosen resource's name then picks a preview mode: full screen,
 * four-by-three or square. Any other name goes to applyFrameBorder with the radio index.
 */
package meltavik.best.libfacestickercamera.camera;

import android.view.View;

import meltavik.best.libfacestickercamera.Border.FSBorderInfo;
import meltavik.best.libfacestickercamera.tools.CameraConfig;
import meltavik.best.libfacestickercamera.view.radioview.CameraRadioView;

import org.aurona.lib.resource.WBImageRes;

class BorderRadioListener implements CameraRadioView.RadioSelectCallback {
    final StickerCameraActivity activity;

    BorderRadioListener(StickerCameraActivity stickerCameraActivity) {
        this.activity = stickerCameraActivity;
    }

    @Override
    public void onRadioSelected(View view, int index, WBImageRes wBImageRes) {
        // This runs for every choice, so a ratio change also resets the border type and its saved
        // setting.
        this.activity.borderType = FSBorderInfo.BorderType.ONE_SINGLE_SQUARE;
        this.activity.borderInfo.update(this.activity.screenWidth, this.activity.screenHeight, this.activity.borderType);
        CameraConfig.setBorderType(this.activity.borderType);
        String name = wBImageRes.getName();
        int hashCode = name.hashCode();
        int ratioIndex = -1;
        // The switch tests the hash first and equals second, so a name that only shares a hash
        // still leaves ratioIndex at -1; for example "radio_4_3" gives 1.
        switch (hashCode) {
            case -969961121:
                if (name.equals("radio_1_1")) {
                    ratioIndex = 2;
                    break;
                }
                break;
            case -969958236:
                if (name.equals("radio_4_3")) {
                    ratioIndex = 1;
                    break;
                }
                break;
            case -4061597:
                if (name.equals("radio_16_9")) {
                    ratioIndex = 0;
                    break;
                }
                break;
        }
        // -1 means the name matched none of the three ratio names.
        switch (ratioIndex) {
            case 0:
                this.activity.setFullscreenMode();
                return;
            case 1:
                this.activity.setFourThreeMode();
                return;
            case 2:
                this.activity.setSquareMode();
                return;
            default:
                // Only here is the radio index used, to pick a frame border.
                this.activity.applyFrameBorder(index);
                return;
        }
    }
}
