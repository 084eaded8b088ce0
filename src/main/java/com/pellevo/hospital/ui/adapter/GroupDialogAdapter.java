/*
 * Lists GroupBean entries in a dialog, showing each group's name and patient count. The rows come
 * from a public list. Callers replace that list with setData or add one entry at a time with
 * setBean, and each change triggers a refresh.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.GroupBean;

import java.util.ArrayList;
import java.util.List;

public class GroupDialogAdapter extends BaseAdapter {

	public List<GroupBean> list = new ArrayList<GroupBean>();

	private Context context;
	
	public GroupDialogAdapter(Context context){
		this.context = context;
	}
	
	public void setBean(GroupBean bean){
		list.add(bean);
		notifyDataSetChanged();
	}
	
	/**
	 * Assigns the caller's list by reference, so later changes to that list show up here on the
	 * next refresh. A null argument is ignored and the current list is kept.
	 */
	public void setData(List<GroupBean> list) {
		if(null != list){
			this.list = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * getItem and getItemId return fixed placeholders, so row data can be reached only through the
	 * public list.
	 */
	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup) {
		
		Hodler hodler;
		
		// Inflates a row and caches its views in the tag only when no view is being recycled.
		if(view == null){
			hodler = new Hodler();
			view = LayoutInflater.from(context).inflate(R.layout.dialog_group_iitem, null);
			hodler.view = view.findViewById(R.id.group_item_rl);
			hodler.name = (TextView) view.findViewById(R.id.group_item_name_tv);
			hodler.count = (TextView) view.findViewById(R.id.group_item_count_tv);
			view.setTag(hodler);
		}else{
			hodler = (Hodler) view.getTag();
		}
		GroupBean bean = list.get(i);
		hodler.name.setText(bean.getGroupName());
		hodler.count.setText(bean.getPatCount());
		
		return view;
	}
	
	class Hodler{
		public View view;
		public TextView name;
		public TextView count;
	}

}
