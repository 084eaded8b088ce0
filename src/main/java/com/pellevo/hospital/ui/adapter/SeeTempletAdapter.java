/*
 * Renders template content rows from AdapterBase's mList for viewing only. Each row shows its
 * number, its content text and the interval before it. The first row shows the text 首次 instead of
 * an interval.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;

public class SeeTempletAdapter extends AdapterBase<DocScheduleModleContent> {

    private Context context;

    public SeeTempletAdapter(Context context) {
        this.context = context;
    }


    @Override
    protected View getExView(final int positionx, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.see_templet_listview_item, parent, false);

            viewHolder.delete_lin = (LinearLayout) convertView.findViewById(R.id.delete_lin);
            viewHolder.tem_num_tv = (TextView) convertView.findViewById(R.id.tem_num_tv);
            viewHolder.tem_long_for_lasttime_text_tv = (TextView) convertView.findViewById(R.id.tem_long_for_lasttime_text_tv);
            viewHolder.tem_long_for_lasttime_tv = (TextView) convertView.findViewById(R.id.tem_long_for_lasttime_tv);
            viewHolder.tem_title_tv = (TextView) convertView.findViewById(R.id.tem_title_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Hidden on every bind, so rows in this adapter never offer delete.
        viewHolder.delete_lin.setVisibility(View.GONE);
        DocScheduleModleContent m = mList.get(positionx);
        viewHolder.tem_title_tv.setText(m.getModleContent());
        // Concatenating with an empty string turns the number into text; passing a bare int to
        // setText would be read as a resource id.
        viewHolder.tem_num_tv.setText(""+m.getContentNo());
        // Row 0 has no interval. Its label is set INVISIBLE, which keeps its space, and the value
        // shows 首次 in dark_black.
        if (positionx ==0){
            viewHolder.tem_long_for_lasttime_text_tv.setVisibility(View.INVISIBLE);
            viewHolder.tem_long_for_lasttime_tv.setText("首次");
            viewHolder.tem_long_for_lasttime_tv.setTextColor(context.getResources().getColor(R.color.dark_black));
        }else{
            viewHolder.tem_long_for_lasttime_text_tv.setVisibility(View.VISIBLE);
            // The unit follows getModleRangeType: M appends 月, W appends 周, and any other value
            // appends 天. For example, range 2 with type W shows 2周. The type must be non-null on
            // every row after the first.
            String last_for_time = ""+m.getModleRange();
            if (m.getModleRangeType().equals("M")){
                last_for_time+="月";
            }else if (m.getModleRangeType().equals("W")){
                last_for_time+="周";
            }else {
                last_for_time+="天";
            }
            viewHolder.tem_long_for_lasttime_tv.setText(last_for_time);
            viewHolder.tem_long_for_lasttime_tv.setTextColor(context.getResources().getColor(R.color.blue));
        }
        return convertView;
    }

    /**
     * Left empty, so reaching the bottom triggers nothing in this adapter.
     */
    @Override
    protected void onReachBottom() {

    }

    /**
     * Caches the row's views in the convertView tag.
     */
    class ViewHolder {
        LinearLayout delete_lin;
        TextView tem_num_tv;
        TextView tem_long_for_lasttime_tv;
        TextView tem_title_tv;
        TextView tem_long_for_lasttime_text_tv;
    }
}
