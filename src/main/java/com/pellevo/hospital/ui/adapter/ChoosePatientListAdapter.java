/*
 * Lists patients grouped under headings in an expandable list: each group row shows its name and a
 * count, and each child row shows a patient's remark name, age and round avatar. groupList and
 * childList are parallel, so the child list at index i holds the patients of group i. Every group
 * needs a matching child list, or the count and child lookups throw IndexOutOfBoundsException.
 * setData replaces both lists and refreshes the view, and the selection icons are hidden in both
 * kinds of row.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择聊天会话的人
 *
 */
public class ChoosePatientListAdapter extends BaseExpandableListAdapter{

	private Activity activity;
	/**
	 * Public; setData stores the caller's list objects themselves.
	 */
	public List<GroupBean> groupList = new ArrayList<GroupBean>();
	public ArrayList<ArrayList<DocPatientVo>> childList = new ArrayList<ArrayList<DocPatientVo>>();
	
	/**
	 * 
	 * @param activity
	 */
	public ChoosePatientListAdapter(Activity activity) {
		this.activity = activity;
	}
	
	/**
	 * Both lists must line up by index. A child list shorter than the group list makes
	 * getGroupView and getChildrenCount fail for the extra groups. Null lists are not checked and
	 * fail on the first size call.
	 */
	public void setData(List<GroupBean> groupList,ArrayList<ArrayList<DocPatientVo>> childList) {
		this.groupList = groupList;
		this.childList = childList;
		this.notifyDataSetChanged();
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
	public View getChildView(int groupPosition, int childPosition,boolean isLastChild ,View convertView, ViewGroup parent) {
		HolderChild holderChild;
		if(convertView == null){
			holderChild = new HolderChild();
			convertView = LayoutInflater.from(activity).inflate(R.layout.select_person_child_item, null);
			holderChild.childIconView = convertView.findViewById(R.id.select_child_iv_ll);
			holderChild.childSelect = (ImageView)convertView.findViewById(R.id.select_child_iv);
			holderChild.childHend = (ImageView)convertView.findViewById(R.id.select_child_hend_iv);
			holderChild.childSex= (ImageView)convertView.findViewById(R.id.select_child_sex_iv);
			holderChild.childName = (TextView)convertView.findViewById(R.id.select_child_name_tv);
			holderChild.childAge = (TextView)convertView.findViewById(R.id.select_child_age_tv);
			holderChild.chieLine = convertView.findViewById(R.id.chie_line);
			holderChild.chieLineTwo = convertView.findViewById(R.id.chie_line_two);
			convertView.setTag(holderChild);
		}
		else {
			holderChild = (HolderChild)convertView.getTag();
		}
		
		ArrayList<DocPatientVo> list = childList.get(groupPosition);
		DocPatientVo bean = childList.get(groupPosition).get(childPosition);	
		holderChild.childName.setText(bean.getRemarkName());
		// The age text is the number followed by the character 岁.
		holderChild.childAge.setText(bean.getPatAge()+"岁");
		// The fallback head resource comes from the patient record rather than a fixed drawable.
		BitmapMgr.loadingCircleImage(activity, bean.getFaceUrl(), bean.getDefoutHead(),holderChild.childHend);
		holderChild.childSelect.setVisibility(View.GONE);
		// The last child of a group shows the second divider and hides the first, so the group's
		// end is marked differently. Both lines are set on every bind because the row may be
		// recycled from another position. Example: with 3 patients, position 2 shows the second
		// line and positions 0 and 1 show the first.
		if (list.size() - 1 == childPosition) {
			holderChild.chieLine.setVisibility(View.GONE);
			holderChild.chieLineTwo.setVisibility(View.VISIBLE);
		}else {
			holderChild.chieLine.setVisibility(View.VISIBLE);
			holderChild.chieLineTwo.setVisibility(View.GONE);
		}
		return convertView;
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
	public View getGroupView(int groupPosition, boolean isExpanded,View convertView, ViewGroup parent) {
		HolderGroup holder;
		if(convertView == null){
			holder = new HolderGroup();
			convertView = LayoutInflater.from(activity).inflate(R.layout.select_person_group_item, null);
			holder.groupIconView = convertView.findViewById(R.id.select_group_icon_ll);
			holder.groupSelect = (ImageView)convertView.findViewById(R.id.select_group_iv);
			holder.groupCount = (TextView)convertView.findViewById(R.id.select_count_tv);
			holder.groupName = (TextView)convertView.findViewById(R.id.select_name_tv);
			convertView.setTag(holder);
		}
		else {
			holder = (HolderGroup)convertView.getTag();
		}
		
		GroupBean bean = groupList.get(groupPosition);
		holder.groupName.setText(bean.getGroupName());
		
		// The count is taken from the matching child list, not from the group bean.
		setSelectCount(holder.groupCount,groupPosition);
		
			holder.groupSelect.setVisibility(View.GONE);
			
		return convertView;
	}
	
	private void setSelectCount(TextView tv,int index){
		int sum =0;
		ArrayList<DocPatientVo> list = childList.get(index);
		sum = list.size();
		
		// Both format arguments are the group's patient count, so a group of 4 passes 4 and 4.
		tv.setText(activity.getString(R.string.sellect_count, sum,sum ));
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows report as selectable so the list's child-click callbacks fire.
		return true;
	}
	
	/**
	 * Caches group row views in the tag so recycled group rows skip lookups.
	 */
	class HolderGroup{
		public View groupIconView;
		public ImageView groupSelect;
		public TextView groupCount;
		public TextView groupName;
	}
	
	/**
	 * Caches child row views; the two divider views are toggled per position in getChildView.
	 */
	class HolderChild{
		public View childIconView;
		public ImageView childSelect;
		public ImageView childHend;
		public ImageView childSex;
		public TextView childName;
		public TextView childAge;
		public View chieLine;
		public View chieLineTwo;
	}

}
