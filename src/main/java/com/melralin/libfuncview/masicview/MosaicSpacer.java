/*
 * Empty package-private class with no members or behavior.
 */
package com.melralin.libfuncview.masicview;

class MosaicSpacer {
}
