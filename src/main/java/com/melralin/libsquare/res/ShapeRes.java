package com.melralin.libsquare.res;

import org.aurona.lib.resource.WBRes;

/**
 * A mask shape of the square tool.
 */
public class ShapeRes extends WBRes {
}
