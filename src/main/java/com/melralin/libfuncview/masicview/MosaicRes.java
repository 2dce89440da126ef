/*
 * Image resource that also carries a DrawMosaic mode and a string array. The mode has a getter and
 * a setter; the array has only a getter.
 */
package com.melralin.libfuncview.masicview;

import org.aurona.lib.resource.WBImageRes;

public class MosaicRes extends WBImageRes {
	private DrawMosaic.Mode mode;
	private String[] values;

	public void setMode(DrawMosaic.Mode mode) {
		this.mode = mode;
	}

	public DrawMosaic.Mode getMode() {
		return mode;
	}

	public String[] getValues() {
		return values;
	}

}
