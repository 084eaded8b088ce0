/*
 * Presents groups of patients as an expandable list in which groups and patients each carry a
 * select flag, and keeps the two in step when either is tapped. Group i's patients sit at
 * childList index i, so groupList and childList must stay parallel; child counts, the
 * selected-count label and every click read childList by group position. After each tap the
 * adapter redraws and calls the AdapterInterface with 0.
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

public class SelectPersonListAdapter extends BaseExpandableListAdapter {
	private Activity activity;
	public List<GroupBean>groupList=new ArrayList<>();
	/**
	 * One inner list per group, in the same order as groupList.
	 */
	public ArrayList<ArrayList<DocPatientVo>>childList=new ArrayList<>();
	private AdapterInterface adapterInterface;

	public SelectPersonListAdapter(Activity activity,AdapterInterface adapterInterface){
		this.activity=activity;
		this.adapterInterface=adapterInterface;
	}

	/**
	 * Both lists are taken by reference and must match in length and order.
	 */
	public void setData(List<GroupBean>groupList,ArrayList<ArrayList<DocPatientVo>>childList){
		this.groupList=groupList;
		this.childList=childList;
		notifyDataSetChanged();
	}
	/**
	 * Writes one flag into every group and every patient, so selecting or clearing all leaves
	 * groups and children consistent.
	 */
	public void setSelectAll(boolean isSelectAll){
		for (int i=0;i<groupList.size();i++){
			groupList.get(i).setSelect(isSelectAll);
		}
		for (int i=0;i<childList.size();i++){
			ArrayList<DocPatientVo>list=childList.get(i);
			for (int j=0;j<list.size();j++){
				list.get(j).setSelect(isSelectAll);
			}
		}
		notifyDataSetChanged();
	}
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return childList.get(groupPosition).get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are positions, in line with hasStableIds returning false.
		return childPosition;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		HolderChild holderChild=null;
		if(convertView==null){
			holderChild=new HolderChild();
			convertView= LayoutInflater.from(activity).inflate(R.layout.select_person_child_item,null);
			holderChild.childIconView=convertView.findViewById(R.id.select_child_iv_ll);
			holderChild.childSelect=(ImageView) convertView.findViewById(R.id.select_child_iv);
			holderChild.childHend=(ImageView) convertView.findViewById(R.id.select_child_hend_iv);
			holderChild.childSex=(ImageView)convertView.findViewById(R.id.select_child_sex_iv);
			holderChild.childName=(TextView)convertView.findViewById(R.id.select_child_name_tv);
			holderChild.childAge=(TextView)convertView.findViewById(R.id.select_child_age_tv);
			convertView.setTag(holderChild);
		}else{
			holderChild=(HolderChild)convertView.getTag();
		}
		DocPatientVo bean=childList.get(groupPosition).get(childPosition);
		holderChild.childName.setText(bean.getHzxm());
		holderChild.childAge.setText(bean.getPatAge()+"岁");
		setSelect(holderChild.childSelect, bean.isSelect());
		BitmapMgr.loadSmallBitmap(holderChild.childHend,bean.getFaceUrl(),R.drawable.default_head);
		// A new listener on each bind carries both the group and the child position, and only the
		// select area gets it.
		holderChild.childIconView.setOnClickListener(new OnClick(groupPosition, childPosition));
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
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HolderGroup holder;
		if(convertView==null){
			holder=new HolderGroup();
			convertView= LayoutInflater.from(activity).inflate(R.layout.select_person_group_item,null);
			holder.groupIconView=convertView.findViewById(R.id.select_group_icon_ll);
			holder.groupSelect=(ImageView) convertView.findViewById(R.id.select_group_iv);
			holder.groupCount=(TextView)convertView.findViewById(R.id.select_count_tv);
			holder.groupName=(TextView)convertView.findViewById(R.id.select_name_tv);
			convertView.setTag(holder);
		}else{
			holder=(HolderGroup)convertView.getTag();
		}
		final GroupBean bean=groupList.get(groupPosition);
		holder.groupName.setText(bean.getGroupName());
		// The count label is recomputed from the child flags on every redraw.
		setSelectCount(holder.groupCount, groupPosition);
		setSelect(holder.groupSelect, bean.isSelect());
		holder.groupIconView.setOnClickListener(new OnClick(groupPosition));
		return convertView;
	}
	
	/**
	 * One listener type serves both row kinds. The branch is chosen by the clicked view's id, not
	 * by the constructor used, and the group-only constructor leaves child at 0.
	 */
	class OnClick implements View.OnClickListener{
		private int index;
		private int child;

		public OnClick(int index){
			this.index=index;
		}
		public OnClick(int index,int child){
			this.index=index;
			this.child=child;
		}

		@Override
		public void onClick(View view) {
			// Fetched before the switch because both branches work on this group's patients.
			ArrayList<DocPatientVo> childs=childList.get(index);
			switch(view.getId()){
				case R.id.select_group_icon_ll:
					GroupBean groupBean=groupList.get(index);
					// Tapping a group toggles its flag and copies the new value to each of its
					// patients.
					if(groupBean.isSelect()){
						groupBean.setSelect(false);
					}else{
						groupBean.setSelect(true);
					}
					for(int i=0;i<childs.size();i++){
						childs.get(i).setSelect(groupBean.isSelect());
					}
					break;
				case R.id.select_child_iv_ll:
					DocPatientVo childBean=childs.get(child);
					if(childBean.isSelect()){
						childBean.setSelect(false);
					}else{
						childBean.setSelect(true);
					}
					// With a single patient, the group simply mirrors that patient's new state.
					if(childs.size()<2){
						groupList.get(index).setSelect(childBean.isSelect());
					}else{
						// Otherwise each patient is compared with the first. On the first mismatch
						// the group is cleared, the view refreshed and the host told, and the
						// method returns early. For flags [true,false,true] the mismatch at index
						// 1 clears the group; for [true,true,true] the loop finishes and the group
						// becomes true.
						boolean isSelect=childs.get(0).isSelect();
						for(int i=1;i<childs.size();i++){
							DocPatientVo bean=childs.get(i);
							if((isSelect&&!bean.isSelect())||(!isSelect&&bean.isSelect())){
								if(groupList.get(index).isSelect()){
									groupList.get(index).setSelect(false);
								}
								notifyDataSetChanged();
								adapterInterface.OnClick(0);
								return;
							}
						}
						// Reached only when all patients share one value, which equals the tapped
						// patient's new state.
						groupList.get(index).setSelect(childBean.isSelect());
					}
					break;
			}
			notifyDataSetChanged();
			adapterInterface.OnClick(0);
		}
	}
	class HolderGroup{
		public View groupIconView;
		public TextView groupName;
		public ImageView groupSelect;
		public TextView groupCount;
	}

	class HolderChild{
		public TextView childName;
		public TextView childAge;
		public ImageView childHend;
		public ImageView childSex;
		public ImageView childSelect;
		public View childIconView;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows are not selectable as list items; selection goes only through the listener on
		// the select area.
		return false;
	}

	private void setSelect(ImageView iv,boolean isSelect){
		if(isSelect){
			iv.setImageResource(R.drawable.select_true);
		}else{
			iv.setImageResource(R.drawable.select_false);
		}
	}
	/**
	 * Counts the group's patients whose flag is set and formats the sellect_count string with
	 * selected and total. With 2 of 5 selected, the arguments are 2 and 5.
	 */
	private void setSelectCount(TextView tv,int index){
		ArrayList<DocPatientVo>list=childList.get(index);
		int count=0;
		for(int i=0;i<list.size();i++){
			if(list.get(i).isSelect()){
				count++;
			}
		}
		tv.setText(activity.getString(R.string.sellect_count, count,list.size()));
	}

}
