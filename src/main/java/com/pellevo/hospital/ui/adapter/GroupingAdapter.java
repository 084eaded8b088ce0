/*
 * Lists patient groups as rows that show each group's name and its patient count in parentheses,
 * and opens the group detail screen when a row is tapped. The backing list is public. setBean adds
 * groups to it one at a time, and setData swaps the whole list; both then refresh the list view.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.ui.activity.PatientGroupingDetailsActiivty;
import com.pellevo.hospital.ui.utile.ActivityUtile;

import java.util.ArrayList;
import java.util.List;

public class GroupingAdapter extends BaseAdapter {
	private Context context;
	/**
	 * setData replaces this reference, so the caller's list becomes the adapter's data.
	 */
	public List<GroupBean>list=new ArrayList<GroupBean>();

	public GroupingAdapter(Context context){
		this.context=context;
	}

	/**
	 * Appends one group to the end of the current list and redraws.
	 */
	public void setBean(GroupBean bean){
		list.add(bean);
		notifyDataSetChanged();
	}
	public void setData(List<GroupBean> list){
		this.list=list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View view, ViewGroup arg2) {
		Hodler hodler;
		if(view==null){
			hodler=new Hodler();
			view= LayoutInflater.from(context).inflate(R.layout.grouping_list_item,null);
			hodler.view=view.findViewById(R.id.grouping_item_rl);
			hodler.name=(TextView)view.findViewById(R.id.grouping_item_name_tv);
			hodler.count=(TextView)view.findViewById(R.id.grouping_item_count_tv);
			view.setTag(hodler);
		}else{
			hodler=(Hodler)view.getTag();
		}
		final GroupBean bean=list.get(position);
		hodler.name.setText(bean.getGroupName());
		// A patient count of 12 shows as "(12)".
		hodler.count.setText("("+bean.getPatCount()+")");
		// The listener is set again on every bind, so a recycled row opens the group at its
		// current position.
		hodler.view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GroupBean bean = list.get(position);
				Bundle bundle = new Bundle();
				// The detail screen receives the group as a Serializable under the key
				// "GroupBean".
				bundle.putSerializable("GroupBean", bean);
				ActivityUtile.startActivityCommon(PatientGroupingDetailsActiivty.class, bundle);
			}
		});
		return view;
	}

	class Hodler{
		public View view;
		public TextView name;
		public TextView count;
	}
}
