/*
 * Reads a video's duration from its metadata with MediaMetadataRetriever and releases the
 * retriever whatever happens.
 */
package meltavik.best.libfacestickercamera.tools;

import android.media.MediaMetadataRetriever;

public class VideoUtils {

    /** A video's length in milliseconds (unit 0), seconds (1) or tenths of a second (2); 0 when unreadable. */
    public static double getDuration(String path, int unit) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata gives milliseconds as text: 12500 gives 12.5 with unit 1, 125 with unit
            // 2 and 12500 for any other unit.
            return millis == null ? 0 : Double.parseDouble(millis) / (unit == 1 ? 1000 : unit == 2 ? 100 : 1);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
