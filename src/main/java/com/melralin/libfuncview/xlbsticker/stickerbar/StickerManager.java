/*
 * Builds the sticker settings groups once, at construction, from the stickers StickerStorage
 * reports. Each becomes an ONLINE group holding its folder and one ONLINE image per sticker path.
 * Later downloads appear only in a new instance. getGroups returns the live list, so a settings
 * list that reorders it changes this manager's order too.
 */
package com.melralin.libfuncview.xlbsticker.stickerbar;

import android.content.Context;

import com.melralin.libfuncview.res.GroupRes;
import com.melralin.libfuncview.res.ResourceGroupProvider;
import com.mirino.libstickercollage.stickervertical.sticker.StickerInfo;
import com.mirino.libstickercollage.stickervertical.sticker.StickerStorage;

import org.aurona.lib.resource.WBRes;
import org.aurona.lib.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The sticker tab of the settings screen: the user's downloaded sticker groups.
 */
public class StickerManager implements ResourceGroupProvider {
	private final List<GroupRes> groups = new ArrayList<GroupRes>();

	public StickerManager(Context context) {
		for (StickerInfo info : StickerStorage.getInstance().getStickers(context)) {
			StickerGroupRes group = new StickerGroupRes(context);
			group.setName(info.getName());
			group.setIconFileName(info.getIconUrl());
			group.setGroupType(GroupRes.GroupType.ONLINE);
			group.setOlFilePath(info.getDir());
			// The settings list shows a downloaded group under the name kept here.
			PreferencesUtil.save(context, "group_names", info.getName(), info.getName());
			for (String path : info.getStickerPaths()) {
				StickerImageRes sticker = new StickerImageRes();
				sticker.setImageFileName(path);
				sticker.setImageType(WBRes.LocationType.ONLINE);
				group.addItem(sticker);
			}
			groups.add(group);
		}
	}

	@Override
	public List<GroupRes> getGroups() {
		return groups;
	}

	@Override
	public String getOrderKey() {
		// SettingListView writes the dragged order of these groups under this key.
		return "StickerOrder";
	}
}
