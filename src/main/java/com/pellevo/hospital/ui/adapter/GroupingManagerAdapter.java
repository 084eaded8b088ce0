/*
 * Backs a drag-to-reorder list of patient groups. mList holds what is displayed, while datasTemp
 * is a working copy that drag moves reorder. When a drag ends, the copy is written back into
 * mList. If the dash-joined id order then differs from groupIds, the new order is passed to the
 * activity's sort. The drag view talks to the adapter only through the ItemListener from
 * getItemListener, which sets the hidden row index and the holding flag that change how getExView
 * reuses rows.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.ui.able.ItemListener;
import com.pellevo.hospital.ui.activity.patient.group.PatientGroupingManagerActivity;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组适配
 * @ClassName GroupingManagerAdapter
 */
public class GroupingManagerAdapter extends AdapterBase<GroupBean> {
	
	private Context context;
	/**
	 * Working order that drags change. It is copied into mList only when a drag completes.
	 */
	private ArrayList<GroupBean> datasTemp = new ArrayList<GroupBean>();
	private boolean isHodle;
	
	/**
	 * Baseline id order, joined with "-", that a finished drag is compared against.
	 */
	private String groupIds="";
	
	private PatientGroupingManagerActivity activity;
	
	public GroupingManagerAdapter(Context context, PatientGroupingManagerActivity activity){
		this.activity = activity;
		this.context = context;
	}
	
	/**
	 * Rebuilds the working copy and the baseline id string from the new list. For example, ids 5,
	 * 9 and 12 give groupIds "5-9-12", and an empty list gives "".
	 */
	@Override
	public void setList(List<GroupBean> list) {
		datasTemp.clear();
		groupIds = "";
		for(GroupBean bean:list){
			datasTemp.add(bean);
			Long id = bean.getGroupId();
			if(TextUtils.isEmpty(groupIds)){
				groupIds = String.valueOf(id);
			}else{
				groupIds +="-"+id;
			}
		}
		super.setList(list);
	}
	
	/**
	 * Replaces the baseline order that itemSlideComplete compares against.
	 */
	public void setIds(String groupIds){
		this.groupIds = groupIds;
	}
	
	@Override
	public void appentToList(GroupBean t) {
		datasTemp.add(t);
		super.appentToList(t);
	}
	
	/**
	 * Removes only the first group in the displayed list whose id, as text, equals groupId.
	 */
	public void deleteGroup(String groupId){
		for(int i=0;i<mList.size();i++){
			GroupBean grouping = mList.get(i);
			if(groupId.equals(String.valueOf(grouping.getGroupId()))){
				mList.remove(i);
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Compares ids as strings, so a null id matches only another null id. It copies just the name
	 * onto the existing bean.
	 */
	public void changeList(GroupBean bean){
		for(int i=0;i<mList.size();i++){
			GroupBean grouping = mList.get(i);
			if(String.valueOf(grouping.getGroupId()).equals(String.valueOf(bean.getGroupId()))){
				grouping.setGroupName(bean.getGroupName());
				break;
			}
		}
		notifyDataSetChanged();
	}
	
	@Override
	protected View getExView(final int position, View convertView,ViewGroup parent) {
		ViewHolder viewHolder = null;
		
		// While a drag is held, or when no holder can be read from the tag, a fresh row is
		// inflated instead of reusing convertView.
		if(!isHodle && null != convertView)viewHolder = (ViewHolder) convertView.getTag();
		if(isHodle || null == viewHolder || null == convertView){
			convertView= LayoutInflater.from(context).inflate(R.layout.list_grouping_item, null);
		}
		
		// The row at itemIndex, the one being dragged, gets an invisible hide_view and no data.
		// Every other row gets a new holder and is bound again.
		if(position == itemIndex){
			convertView.findViewById(R.id.hide_view).setVisibility(View.INVISIBLE);
		}else{
			viewHolder = new ViewHolder();
			viewHolder.deleteIv = (ImageView) convertView.findViewById(R.id.manager_delete_iv);
			viewHolder.moveIv = (ImageView) convertView.findViewById(R.id.manager_momve_iv);
			viewHolder.nameTv = (TextView) convertView.findViewById(R.id.manager_name_tv);
			// During a drag the holder is not stored on the view.
			if(!isHodle)convertView.setTag(viewHolder);
			
			GroupBean bean = mList.get(position);
			String name = bean.getGroupName();
			viewHolder.nameTv.setText(name);
			// The listener captures this row's position and reads mList at that index when
			// clicked.
			viewHolder.deleteIv.setOnClickListener(new OnCick(position));
		}
          
		return convertView;
	}
	
	class ViewHolder{
		ImageView deleteIv;
		ImageView moveIv;
		TextView nameTv;
	}
	
	@Override
	protected void onReachBottom() {
		
	}
	
	class OnCick implements View.OnClickListener {
		
		private int index;
		
		public OnCick(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			GroupBean bean = mList.get(index);
			// The group with this fixed name cannot be deleted; a toast is shown instead of
			// calling the activity.
			if("未分组".equals(bean.getGroupName())){
				ToastUtils.showToast(R.string.grouping_dlg_not_updata);
			}else{
				activity.deleteGrouping(bean);
			}
		}
	}
	
	private int itemIndex = -1;
	private int lastFlag = -1;
	private int height;
	/**
	 * Moves the item at startPosition to endPosition inside datasTemp only. When moving down, it
	 * inserts after the target and then removes the original. For example, [A,B,C,D] moving 0 to 2
	 * becomes [A,B,C,A,D] and then [B,C,A,D]. When moving up, it inserts first, which shifts the
	 * original one place right, so startPosition + 1 is removed.
	 */
	public void itemExchange(int startPosition, int endPosition) {
		//移动操作在datasTemp上进行
		  GroupBean copyBean = datasTemp.get(startPosition);
	        if (startPosition < endPosition) {  
	        	datasTemp.add(endPosition + 1, copyBean);  
	        	datasTemp.remove(startPosition);
	        } else {  
	        	datasTemp.add(endPosition, copyBean);  
	        	datasTemp.remove(startPosition + 1);
	        }  
	}
	
	private ItemChangeListener itemListener = new ItemChangeListener();
	public ItemListener getItemListener(){
		return itemListener;
	}
	
	class ItemChangeListener implements ItemListener {

		@Override
		public void itemHide(int itemIndex) {
			// Turns on holding so getExView inflates fresh rows and blanks the row at the given
			// index.
			isHodle = true;
			GroupingManagerAdapter.this.itemIndex = itemIndex; // 隐藏第一次点击position位置处的Item	
		}

		@Override
		public void itemExchange(int startItem, int endItem) {
			// Skips the move when the start and end positions are the same.
			if (startItem != endItem) {
				GroupingManagerAdapter.this.itemExchange(startItem, endItem);
			}
		}

		/**
		 * Copies datasTemp back into mList and builds the new id string in the same pass. sort is
		 * called only when the order differs from the baseline, so a drag that ends where it began
		 * sends nothing.
		 */
		@Override
		public void itemSlideComplete() {
			String ids = "";
			mList.clear();
			for(GroupBean bean:datasTemp){
				mList.add(bean);
				if(TextUtils.isEmpty(ids)){
					ids = String.valueOf(bean.getGroupId());
				}else{
					ids +="-"+bean.getGroupId();
				}
			}
			
			if(!groupIds.equals(ids))activity.sort(ids);
			
		}

		@Override
		public void itemHight(int height) {
			GroupingManagerAdapter.this.height = height;
		}

		@Override
		public int getTouchViewId() {
			return R.id.manager_momve_iv;
		}

		@Override
		public void itemSlideFlag(int lastFlag) {
			GroupingManagerAdapter.this.lastFlag = lastFlag;
		}

		@Override
		public void notifyDataSetChanged() {
			GroupingManagerAdapter.this.notifyDataSetChanged();
		}
		
	}

	
}
