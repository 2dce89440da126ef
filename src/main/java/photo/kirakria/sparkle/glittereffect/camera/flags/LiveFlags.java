/*
 * Holds three app-wide boolean MutableLiveData flags as public statics. None starts with a value,
 * and getShareFlag returns the same shareFlag object.
 */
package photo.kirakria.sparkle.glittereffect.camera.flags;

import android.arch.lifecycle.MutableLiveData;

public class LiveFlags {

    public static MutableLiveData<Boolean> shareFlag = new MutableLiveData<Boolean>();
    public static MutableLiveData<Boolean> cameraFlag = new MutableLiveData<Boolean>();
    public static MutableLiveData<Boolean> filterFlag = new MutableLiveData<Boolean>();

    public static MutableLiveData<Boolean> getShareFlag() {
        return shareFlag;
    }

}
