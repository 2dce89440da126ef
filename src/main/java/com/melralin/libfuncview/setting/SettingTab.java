/*
 * A WBRes that also holds the ResourceGroupProvider supplying one settings tab's groups. setSource
 * stores the provider and getProvider returns it.
 */
package com.melralin.libfuncview.setting;

import org.aurona.lib.resource.WBRes;

import com.melralin.libfuncview.res.ResourceGroupProvider;

public class SettingTab extends WBRes {

	private ResourceGroupProvider provider;

	public ResourceGroupProvider getProvider() {
		return provider;
	}

	public void setSource(ResourceGroupProvider provider) {
		this.provider = provider;
	}

}
