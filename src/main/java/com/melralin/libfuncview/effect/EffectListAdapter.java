/*
 * Scans the asset effect folders and then the downloaded material folder, building one GroupRes
 * per folder with an EffectRes per picture, and finally sorts the groups with
 * GroupOrderComparator. Asset groups are listed through FileUtils.listAsset and downloaded ones
 * through the file system. Both pass through addGroup, so they differ only in location type and
 * olFilePath.
 */
package com.melralin.libfuncview.effect;

import android.content.Context;

import com.melralin.libfuncview.effect.onlinestore.resource.OnlineResourceManager;
import com.melralin.libfuncview.effect.res.EffectRes;
import com.melralin.libfuncview.res.GroupRes;
import com.melralin.libfuncview.res.ResourceGroupProvider;
import com.melralin.libfuncview.util.FileUtils;

import org.aurona.lib.resource.WBRes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The effect groups: the built-in ones in assets/effect/<group>/ and the downloaded ones in the
 * online material folder, each holding icon.png and one picture per effect. Groups are ordered by
 * the order the user saved.
 */
public class EffectListAdapter implements ResourceGroupProvider {
	protected final Context context;
	protected final List<GroupRes> groups = new ArrayList<GroupRes>();

	public EffectListAdapter(Context context) {
		this.context = context;
		try {
			for (String dir : FileUtils.listAsset(context, "effect")) {
				List<String> files = new ArrayList<String>(Arrays.asList(FileUtils.listAsset(context, "effect/" + dir)));
				addGroup(dir, "effect/" + dir + "/", files, WBRes.LocationType.ASSERT, null);
			}
		} catch (IOException e) {
			// A failed asset listing is rethrown unchecked, so creating the adapter fails instead
			// of returning only some of the groups.
			throw new IllegalStateException(e);
		}
		// listFiles gives null when the folder is missing or cannot be read, and then no
		// downloaded groups are added.
		File[] online = OnlineResourceManager.getMaterialDir(context, "effect").listFiles();
		if (online != null) {
			for (File dir : online) {
				String[] names = dir.list();
				// A deleted group leaves its folder empty.
				if (dir.isDirectory() && names != null && names.length > 0) {
					addGroup(dir.getName(), dir.getPath() + "/", new ArrayList<String>(Arrays.asList(names)), WBRes.LocationType.ONLINE, dir.getPath());
				}
			}
		}
		Collections.sort(groups, new GroupOrderComparator(this));
	}

	private void addGroup(String name, String path, List<String> files, WBRes.LocationType type, String olFilePath) {
		GroupRes group = new GroupRes(context);
		group.setName(name);
		group.setShowText(name);
		group.setIconFileName(path + "icon.png");
		group.setIconType(type);
		group.setGroupType(type == WBRes.LocationType.ONLINE ? GroupRes.GroupType.ONLINE : GroupRes.GroupType.ASSERT);
		group.setOlFilePath(olFilePath);
		group.setOrder(getOrderKey());
		// File names are sorted before numbering, so effects get orders 0, 1, 2 and so on in name
		// order.
		Collections.sort(files);
		for (String file : files) {
			// Only .png files other than icon.png become effects; all other files are skipped.
			if (file.endsWith(".png") && !file.equals("icon.png")) {
				EffectRes effect = new EffectRes();
				effect.setContext(context);
				// The name drops the four-character extension, so "glow.png" becomes "glow".
				effect.setName(file.substring(0, file.length() - 4));
				effect.setShowText(effect.getName());
				effect.setIconFileName(path + file);
				effect.setIconType(type);
				effect.setImageFileName(path + file);
				effect.setImageType(type);
				effect.setGroupName(name);
				effect.setOrder(group.getItems().size());
				// Asset effects keep no file path; downloaded ones record the path of their own
				// picture.
				effect.setOlFilePath(olFilePath == null ? null : path + file);
				group.addItem(effect);
			}
		}
		Collections.sort(group.getItems(), new EffectOrderComparator(this));
		groups.add(group);
	}

	@Override
	public List<GroupRes> getGroups() {
		return groups;
	}

	/** The preferences file of the groups' order. */
	@Override
	public String getOrderKey() {
		return "EffectOrder";
	}
}
