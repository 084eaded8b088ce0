/*
 * Lists Village items as rows of names with delete and edit icons, reusing the advice row layout
 * and its view ids. changeBean copies a new name onto the village whose villageId matches,
 * compared as strings, or inserts the village at the top. deleteBean removes an item by its list
 * index. Tapping delete hands the row position to the AdapterInterface callback. Tapping edit
 * opens EditVillageDetailActivity with the row's Village stored under the key "bean".
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.Village;
import com.pellevo.hospital.ui.activity.village.EditVillageDetailActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;

/**
 * 编辑村庄列表adapter
 */
public class EditVillageAdapter extends AdapterBase<Village> {
    private Context context;
    /**
     * Receives the position of a row whose delete icon was tapped; removal is left to the caller,
     * for example through deleteBean.
     */
    private AdapterInterface adapterInterface;

    public EditVillageAdapter(Context context, AdapterInterface adapterInterface) {
        super();
        this.context = context;
        this.adapterInterface = adapterInterface;
    }

    /**
     * Only the name is copied onto a matching village; other fields of the argument are ignored.
     * Two null ids match, since both become the string "null".
     */
    public void changeBean(Village userAdvice){
        boolean isChange = false;
        for (int i = 0; i < mList.size(); i++) {
            Village bean = mList.get(i);
            if(("" + bean.getVillageId()).equals("" + userAdvice.getVillageId())){
                bean.setVillageName(userAdvice.getVillageName());
                isChange = true;
                break;
            }
        }
        if(!isChange){
            mList.add(0,userAdvice);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes by position rather than by id, so listIndex must be between 0 and size minus 1, or
     * the list's remove throws IndexOutOfBoundsException.
     */
    public void deleteBean(int listIndex){
            mList.remove(listIndex);
            notifyDataSetChanged();
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if(convertView == null){
            viewHolder = new ViewHolder();
            // Shares the custom advice row layout, which is why the view ids below carry advice
            // names.
            convertView = LayoutInflater.from(context).inflate(R.layout.custom_advice_do_listview_item, parent, false);
            viewHolder.tem_name_tv = (TextView) convertView.findViewById(R.id.tem_name_tv);
            viewHolder.advice_delete_iv = (ImageView) convertView.findViewById(R.id.advice_delete_iv);
            viewHolder.advice_edit_iv = (ImageView) convertView.findViewById(R.id.advice_edit_iv);
            viewHolder.line_one_view = convertView.findViewById(R.id.line_one_view);
            viewHolder.line_two_view = convertView.findViewById(R.id.line_two_view);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tem_name_tv.setText(((Village) mList.get(position)).getVillageName());
        // Listeners are replaced on each bind, so a recycled row does not keep the previous row's
        // position or village.
        viewHolder.advice_delete_iv.setOnClickListener(new OnClick(position));
        viewHolder.advice_edit_iv.setOnClickListener(new OnClick((Village) mList.get(position)));

        // Only the last row shows line_two_view instead of line_one_view.
        if(position == (mList.size() - 1)){
            viewHolder.line_one_view.setVisibility(View.GONE);
            viewHolder.line_two_view.setVisibility(View.VISIBLE);
        }else{
            viewHolder.line_one_view.setVisibility(View.VISIBLE);
            viewHolder.line_two_view.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder{
        TextView tem_name_tv;//村庄名
        ImageView advice_delete_iv;//删除
        ImageView advice_edit_iv;//编辑
        View line_one_view;
        View line_two_view;
    }

    @Override
    protected void onReachBottom() {

    }

    /**
     * The constructor used decides which field is set. The delete icon gets a position-based
     * instance, and the edit icon gets a Village-based one.
     */
    class OnClick implements View.OnClickListener{
        private int index;
        private Village bean;
        public OnClick(int index){
            this.index = index;
        }
        public OnClick(Village bean){
            this.bean = bean;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.advice_delete_iv:
                    adapterInterface.OnClick(index);
                    break;
                case R.id.advice_edit_iv:
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("bean", bean);
                    ActivityUtile.startActivityCommon(EditVillageDetailActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }
    }
}
