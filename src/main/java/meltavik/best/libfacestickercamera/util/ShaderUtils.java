/*
 * Reads a raw resource, such as shader source, fully into memory and returns it as text.
 */
package meltavik.best.libfacestickercamera.util;

import android.content.Context;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ShaderUtils {

    /** The text of a raw resource, or null when it can't be read. */
    public static String loadShaderSource(Context context, int rawId) {
        try (InputStream in = context.getResources().openRawResource(rawId)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            // Decoding only after every chunk is joined keeps a UTF-8 character that is split
            // across two 4096-byte reads intact.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
