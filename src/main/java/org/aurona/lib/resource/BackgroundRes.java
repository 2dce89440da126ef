package org.aurona.lib.resource;

/**
 * A background colour of the square tool.
 */
public class BackgroundRes extends WBColorRes {
}
