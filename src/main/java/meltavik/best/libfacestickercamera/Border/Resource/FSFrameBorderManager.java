/*
 * Builds, once per manager, the list of frame layouts that match a shape, each paired with the
 * height over width of its window.
 */
package meltavik.best.libfacestickercamera.Border.Resource;

import java.util.ArrayList;
import java.util.List;
import meltavik.best.libfacestickercamera.Border.FSBorderInfo;

/**
 * The frame layouts of a shape: square cells for SQUARE, 3:4 cells otherwise.
 */
public class FSFrameBorderManager {

    public enum FrameShape { RECTANGLE, SQUARE, FULLSCREEN }

    private final List<FSFrameBorderRes> borderList = new ArrayList<>();

    public FSFrameBorderManager(FrameShape shape) {
        boolean square = shape == FrameShape.SQUARE;
        for (FSBorderInfo.BorderType type : FSBorderInfo.BorderType.values()) {
            // Matching goes by the enum name's suffix. SQUARE takes the six _SQUARE types, and
            // both RECTANGLE and FULLSCREEN take the six _RECTANGLE ones, in enum order.
            if (type.name().endsWith(square ? "_SQUARE" : "_RECTANGLE")) {
                borderList.add(new FSFrameBorderRes(type, square ? 1.0f : 1.3333334f));
            }
        }
    }

    public List<FSFrameBorderRes> getBorderList() {
        return borderList;
    }
}
