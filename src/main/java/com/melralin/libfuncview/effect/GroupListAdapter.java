package com.melralin.libfuncview.effect;

import android.content.Context;

import com.melralin.libfuncview.res.GroupRes;

import java.util.Collections;

/**
 * The effect groups as the effect bar lists them, optionally followed by the store entry group.
 */
public class GroupListAdapter extends EffectListAdapter {
	public static String ADD_GROUP_NAME = "effect_store_add";

	public GroupListAdapter(Context context, boolean withStoreEntry) {
		super(context);
		if (withStoreEntry) {
			GroupRes add = new GroupRes(context);
			add.setName(ADD_GROUP_NAME);
			add.setShowText("+");
			add.setOrder(Integer.MAX_VALUE);
			groups.add(add);
			Collections.sort(groups, new GroupSortComparator(this));
		}
	}
}
