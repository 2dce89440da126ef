/*
 * Source of a list of GroupRes groups, together with a string returned by getOrderKey.
 */
package com.melralin.libfuncview.res;

import java.util.List;

public interface ResourceGroupProvider {
	
	public List<GroupRes> getGroups();
	public String getOrderKey();
	
}
