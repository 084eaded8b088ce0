/*
 * Backs an expandable list of patient groups: each group row shows its name, how many of its
 * patients are checked out of its total, and an expand or collapse indicator, and each child row
 * shows one patient with a checkbox. groupList and childList are parallel, so the patients of
 * groupList.get(i) sit in childList.get(i), and every group-indexed lookup relies on that. Each
 * group's select flag tracks whether it is expanded, set by onGroupExpanded and onGroupCollapsed
 * and read by getGroupView. Each patient's select flag drives the checkbox, the count text and
 * isSelectAll, and each method here that changes data or flags ends with notifyDataSetChanged so
 * visible rows redraw.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class SelectPatientListAdapter extends BaseExpandableListAdapter {
	
	public List<GroupBean> groupList = new ArrayList<GroupBean>();
	
	public ArrayList<ArrayList<DocPatientVo>> childList = new ArrayList<ArrayList<DocPatientVo>>();
	
	private Activity activity;
	
	public SelectPatientListAdapter(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Keeps the given lists themselves, so later edits by the caller show up on the next redraw;
	 * both lists must have the same length.
	 */
	public void setData(List<GroupBean> groupList,ArrayList<ArrayList<DocPatientVo>> childList){
		this.groupList = groupList;
		this.childList = childList;
		notifyDataSetChanged();
	}
	
	/**
	 * Gives every patient in every group the same flag, then redraws, which refreshes all
	 * checkboxes and every group's count text.
	 */
	public void setSelectAll(boolean isSelectAll) {
		for (int i = 0; i < childList.size(); i++) {
			for (int j = 0; j < childList.get(i).size(); j++) {
				childList.get(i).get(j).setSelect(isSelectAll);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Returns false at the first unchecked patient; with no groups, or only empty groups, the
	 * loops never run and it returns true.
	 */
	public boolean isSelectAll() {
		for (int i = 0; i < childList.size(); i++) {
			for (int j = 0; j < childList.get(i).size(); j++) {
				if (!childList.get(i).get(j).isSelect()) {
					return false;
				}
			}
		}
		return true;
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childList.get(groupPosition).get(childPosition);
	}
	
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, which is why hasStableIds reports false.
		return childPosition;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		HolderChild holderChild;
		// Recycled rows reuse the holder stored in their tag, so the findViewById lookups run only
		// when a row is first inflated.
		if(convertView == null){
			holderChild = new HolderChild();
			convertView = LayoutInflater.from(activity).inflate(R.layout.select_person_mass_child_item, null);
			holderChild.childIconView = convertView.findViewById(R.id.select_child_iv_ll);
			holderChild.childSelect = (CheckBox) convertView.findViewById(R.id.child_item_check_lv);
			holderChild.childHend = (ImageView) convertView.findViewById(R.id.select_child_hend_iv);
			holderChild.childName = (TextView) convertView.findViewById(R.id.select_child_name_tv);
			holderChild.childAge = (TextView) convertView.findViewById(R.id.select_child_age_tv);
			holderChild.childSex = (TextView) convertView.findViewById(R.id.select_child_sex_tv);
			holderChild.chieLine = convertView.findViewById(R.id.chie_line);
			holderChild.chieLineTwo = convertView.findViewById(R.id.chie_line_two);
			
			convertView.setTag(holderChild);
		}else{
			holderChild = (HolderChild) convertView.getTag();
		}
		
		ArrayList<DocPatientVo> list = childList.get(groupPosition);
		DocPatientVo bean = childList.get(groupPosition).get(childPosition);
		
		holderChild.childName.setText(bean.getRemarkName());
		holderChild.childAge.setText(bean.getPatAge()+"岁");
		holderChild.childSex.setText(bean.getYhxb());
		BitmapMgr.loadingCircleImage(activity, bean.getFaceUrl(), bean.getDefoutHead(), holderChild.childHend);
		// Only the last patient of a group shows the second divider: with 3 patients,
		// childPosition 2 equals size minus 1 and gets chieLineTwo. Both branches set both views
		// because a recycled row may carry the other state.
		if (list.size()-1 == childPosition) {
			holderChild.chieLine.setVisibility(View.GONE);
			holderChild.chieLineTwo.setVisibility(View.VISIBLE);
		}else {
			holderChild.chieLine.setVisibility(View.VISIBLE);
			holderChild.chieLineTwo.setVisibility(View.GONE);
		}
		
		// Set from the patient's flag on every bind, so a recycled row never keeps another
		// patient's check mark.
		holderChild.childSelect.setChecked(bean.isSelect());
		
		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return childList.get(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}
	
	@Override
	public void onGroupCollapsed(int groupPosition) {
		// Collapsing clears the group's flag, which getGroupView turns into the collapse indicator
		// on the redraw that follows.
		groupList.get(groupPosition).setSelect(false);
		notifyDataSetChanged();
	}
	
	@Override
	public void onGroupExpanded(int groupPosition) {
		groupList.get(groupPosition).setSelect(true);
		notifyDataSetChanged();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HolderGroup holder;
		if(convertView == null){
			holder = new HolderGroup();
			convertView = LayoutInflater.from(activity).inflate(R.layout.select_person_mass_group_item, null);
			holder.groupName = (TextView) convertView.findViewById(R.id.select_name_tv);
			holder.groupCount = (TextView) convertView.findViewById(R.id.select_count_tv);
			holder.groupSelect = (ImageView) convertView.findViewById(R.id.group_indicator_iv);
			convertView.setTag(holder);
		}else{
			holder = (HolderGroup) convertView.getTag();
		}
		
		GroupBean bean = groupList.get(groupPosition);
		holder.groupName.setText(bean.getGroupName());
		setSelectCount(holder.groupCount,groupPosition);
		// The group's flag reflects expansion here, not patient selection.
		if (bean.isSelect()) {
			holder.groupSelect.setImageResource(R.drawable.group_expand);
		}else{
			holder.groupSelect.setImageResource(R.drawable.group_collapse);
		}
		return convertView;
	}

	/**
	 * Counts the checked patients in one group and formats them with the group size through the
	 * sellect_count string; with 2 of 5 checked it passes 2 and 5.
	 */
	private void setSelectCount(TextView tv,int index){
		ArrayList<DocPatientVo> list = childList.get(index);
		int selectCount = 0;
		for (DocPatientVo vo : list) {
			if (vo.isSelect()) {
				selectCount++;
			}
		}
		tv.setText(activity.getString(R.string.sellect_count, selectCount,list.size()));
	}
	
	@Override
	public boolean hasStableIds() {
		return false;
	}
	
	class HolderChild{
		public View childIconView;
		public CheckBox childSelect;
		public ImageView childHend;
		public TextView childName;
		public TextView childAge;
		public TextView childSex;
		public View chieLine;
		public View chieLineTwo;
	}
	
	class HolderGroup{
		public View groupIconView;
		public TextView groupName;
		public TextView groupCount;
		public ImageView groupSelect;
	}

}
