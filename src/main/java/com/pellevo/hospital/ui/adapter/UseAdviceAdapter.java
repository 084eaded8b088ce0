/*
 * Lists advice types by name, one row each, with a bottom divider drawn only under the final row.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocAdviceType;

public class UseAdviceAdapter extends  AdapterBase<DocAdviceType>{
	private Context context;
	
	public UseAdviceAdapter(Context context){
		this.context=context;
	}
	
	@Override
	protected void onReachBottom() {
		
	}
	
	@Override
	protected View getExView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();

			// Inflating against the parent without attaching gives the row the parent's layout
			// params; mList is inherited from AdapterBase.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.use_advice_listview_item, parent, false);
			
			viewHolder.tem_name_tv=(TextView) convertView.findViewById(R.id.tem_name_tv);
			viewHolder.line_two_view=convertView.findViewById(R.id.line_two_view);
			
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tem_name_tv.setText(mList.get(position).getTypeName());
		// With 4 items only position 3 shows line_two_view; the else branch hides it again on
		// recycled rows that were once last.
		if (position == mList.size() - 1) {
			viewHolder.line_two_view.setVisibility(View.VISIBLE);
		} else {
			viewHolder.line_two_view.setVisibility(View.GONE);
		}
		return convertView;
	}
	
	class ViewHolder{
		TextView tem_name_tv;
		View line_two_view;
	}

}
