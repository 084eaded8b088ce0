/*
 * Lists Village names from mList and highlights the row at currentPos. The highlighted row gets
 * the app_background_f1 background, a visible icon and side marker, and blue_tv text. Other rows
 * get app_background, hidden markers and dark_black text. setCurrentPos stores only the index, and
 * rows restyle only when they are next bound.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.Village;

public class SelectAreaLeftAdapter extends AdapterBase<Village> {
    private Context context;
    /**
     * null means nothing is selected. Rows are then bound without touching the background, markers
     * or color, so recycled rows keep their earlier styling.
     */
    private Integer currentPos;

    public void setCurrentPos(Integer currentPos) {
        this.currentPos = currentPos;
    }

    public Integer getCurrentPos() {
        return currentPos;
    }

    public SelectAreaLeftAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_area_left_item, null);
            viewHolder.area_change = (ImageView) convertView.findViewById(R.id.area_change);
            viewHolder.village_name = (TextView) convertView.findViewById(R.id.area_name);
            viewHolder.left_view = convertView.findViewById(R.id.left_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Village m = mList.get(position);
        String villageName = m.getVillageName();
        // The name is set only when it is non-empty. Otherwise the row shows an empty name.
        viewHolder.village_name.setText("");
        if(villageName!=null){
            if(!TextUtils.isEmpty(villageName)){
                viewHolder.village_name.setText(villageName);
            }
        }
        // This container is looked up with findViewById on every bind rather than being cached in
        // ViewHolder.
        RelativeLayout select_depart_left = (RelativeLayout) convertView.findViewById(R.id.select_depart_left);
        if (currentPos!=null) {
            // Example: with currentPos 2, row 2 gets the highlight, and rows 0, 1 and 3 get the
            // plain style.
            if (currentPos == position) {
                select_depart_left.setBackgroundResource(R.color.app_background_f1);
                viewHolder.area_change.setVisibility(View.VISIBLE);
                viewHolder.left_view.setVisibility(View.VISIBLE);
                viewHolder.village_name.setTextColor(context.getResources().getColor(R.color.blue_tv));
            } else {
                select_depart_left.setBackgroundResource(R.color.app_background);
                // INVISIBLE rather than GONE keeps the row layout the same whether or not the row
                // is selected.
                viewHolder.area_change.setVisibility(View.INVISIBLE);
                viewHolder.left_view.setVisibility(View.INVISIBLE);
                viewHolder.village_name.setTextColor(context.getResources().getColor(R.color.dark_black));
            }
        }

        return convertView;
    }

    @Override
    protected void onReachBottom() {
    }

    /**
     * Caches the icon, name and marker views in the convertView tag.
     */
    class ViewHolder {
        ImageView area_change;
        TextView village_name;
        View left_view;
    }

}
