package com.melralin.libsquare;

/**
 * Whether the square tool is composing: borders are then drawn at a size that suits a square.
 */
public class SquareConfig {
    public static boolean squareMode = false;
}
