/*
 * Lists ChinaBean area names from mList and marks the row at currentPos with a visible icon and
 * blue_tv text. Every other row gets a hidden icon and dark_black text. setCurrentPos only stores
 * the index, so the mark moves only when the rows are next bound.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.existing.geography.ChinaBean;

public class SelectAreaAllAdapter extends AdapterBase<ChinaBean> {
    private Context context;
    /**
     * null means no selection. In that case getExView leaves the icon and text color as they were,
     * which on a recycled row may be the previous row's styling.
     */
    private Integer currentPos;

    public void setCurrentPos(Integer currentPos) {
        this.currentPos = currentPos;
    }

    public Integer getCurrentPos() {
        return currentPos;
    }

    public SelectAreaAllAdapter(Context context) {
        this.context = context;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected View getExView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.select_area_all_item, null);
            viewHolder.area_logo = (ImageView) convertView.findViewById(R.id.area_change);
            viewHolder.area_name = (TextView) convertView.findViewById(R.id.area_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        ChinaBean m = mList.get(position);
        viewHolder.area_name.setText(m.getName());
        // currentPos is unboxed and compared by value with position.
        if (currentPos!=null) {
            if (currentPos == position) {
                viewHolder.area_logo.setVisibility(View.VISIBLE);
                viewHolder.area_name.setTextColor(context.getResources().getColor(R.color.blue_tv));
            } else {
                // INVISIBLE keeps the icon's space, so names stay aligned between selected and
                // unselected rows.
                viewHolder.area_logo.setVisibility(View.INVISIBLE);
                viewHolder.area_name.setTextColor(context.getResources().getColor(R.color.dark_black));
            }
        }
        return convertView;
    }

    @Override
    protected void onReachBottom() {
    }

    class ViewHolder {
        ImageView area_logo;
        TextView area_name;
    }

}
