package meltavik.best.libfacestickercamera.Border;

/**
 * The layout of the cells of a camera frame, in a window of the given size.
 */
public class FSBorderInfo {

    public enum BorderType {
        ONE_SINGLE_RECTANGLE, ONE_SINGLE_SQUARE, THREE_LEFT_SQUARE, THREE_TOP_SQUARE,
        FOUR_RIGHTTOP_SMALL_SQUARE, THREE_LEFTTBOTTOM_SMALL_SQUARE, TWO_BOTTOM_SMALL_SQUARE,
        THREE_LEFT_RECTANGLE, THREE_TOP_RECTANGLE, FOUR_RIGHTTOP_SMALL_RECTANGLE,
        THREE_LEFTTBOTTOM_SMALL_RECTANGLE, TWO_BOTTOM_SMALL_RECTANGLE
    }

    private int width;
    private int height;
    private BorderType type = BorderType.ONE_SINGLE_RECTANGLE;

    public void init(int width, int height, BorderType type) {
        this.width = width;
        this.height = height;
        this.type = type;
    }

    public void update(int width, int height, BorderType type) {
        init(width, height, type);
    }

    /** The layout's number, 1 to 12, in the order of BorderType. */
    public int getBorderNumber() {
        return type.ordinal() + 1;
    }

    public int getType() {
        return type.ordinal();
    }
}
