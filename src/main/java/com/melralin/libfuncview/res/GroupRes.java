/*
 * Resource entry that groups child WBRes items and carries display data: a subtitle, a hidden
 * flag, a numeric order, an ASSERT or ONLINE type, an online file path and a sequence number.
 * addItem appends to a list that getItems returns directly, so callers can edit it as well. The
 * String overload of setOrder reads a saved order from preferences, using the Context given to the
 * constructor.
 */
package com.melralin.libfuncview.res;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.aurona.lib.util.PreferencesUtil;
import org.aurona.lib.resource.WBRes;

public class GroupRes extends WBRes {
	
	public  static enum GroupType{
		ASSERT,ONLINE
	}
	
	private List<WBRes> items = new ArrayList<WBRes>();
	private String subtitle;
	private boolean hidden = false;
	private int order;
	private GroupType groupType;
	private String olFilePath;
	private Context context;
	
	
	private int sequence;
	
	
	public GroupRes(Context context) {
		this.context = context;
	}



	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}


	public List<WBRes> getItems() {
		return items;
	}

	public boolean isHidden() {
		return hidden;
	}

	public String getOlFilePath() {
		return olFilePath;
	}
	
	

	public int getOrder() {
		return order;
	}



	public void setOlFilePath(String olFilePath) {
		this.olFilePath = olFilePath;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void addItem(WBRes item){
		items.add(item);
	}
	
	public void setOrder(String groupName){
		
		// Looks up a value using the given group name and this resource's name. A missing entry
		// gives order 0. Integer.valueOf turns "3" into 3, but text such as "3a" throws
		// NumberFormatException.
		String order = PreferencesUtil.get(context, groupName, getName());
		if(order!=null){
			setOrder(Integer.valueOf(order));
		}else{
			setOrder(0);
		}
	}



	/**
	 * @return the groupType
	 */
	public GroupType getGroupType() {
		return groupType;
	}



	/**
	 * @param groupType the groupType to set
	 */
	public void setGroupType(GroupType groupType) {
		this.groupType = groupType;
	}



	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}


	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	
	
	
	

}
