/*
 * Empty package-private class with no fields or methods, so it holds no state or behavior.
 */
package com.melralin.libsquare.widget.blend;

class BlendPlaceholder {
}
