package org.aurona.lib.bitmap.output.save;

/**
 * The public folder a picture is saved to.
 */
public enum SaveDIR {
    DCIM
}
