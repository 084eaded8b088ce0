/*
 * Lists AdviceResult items from AdapterBase's mList as rows of text, each with a delete icon and
 * an edit icon. changeBean and deleteBean keep the list in step with edits made elsewhere. Both
 * match items by adviceId compared as strings, and both end by redrawing the list. Tapping delete
 * hands the row position to the AdapterInterface callback and leaves the removal to the caller.
 * Tapping edit opens EditAdviceActivity with the row's item stored under the key "bean".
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

import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.ui.activity.user.advice.EditAdviceActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;

/**
 * 健康定制建议和医嘱adapter
 */
public class CustomAdviceDoAdapter extends AdapterBase<AdviceResult> {
    private Context context;
    /**
     * Receives the position of a row whose delete icon was tapped; the adapter itself removes
     * nothing on that tap.
     */
    private AdapterInterface adapterInterface;

    public CustomAdviceDoAdapter(Context context, AdapterInterface adapterInterface) {
        super();
        this.context = context;
        this.adapterInterface = adapterInterface;
    }

    /**
     * Copies the content onto the item whose adviceId matches userAdvice, or inserts userAdvice if
     * none matches. Ids are compared as concatenated strings, so two null ids match because both
     * become "null".
     */
    public void changeBean(AdviceResult userAdvice){
        boolean isChange = false;
        for (int i = 0; i < mList.size(); i++) {
            AdviceResult bean = (AdviceResult) mList.get(i);
            if(("" + bean.getAdviceId()).equals("" + userAdvice.getAdviceId())){
                bean.setAdviceContent(userAdvice.getAdviceContent());
                isChange = true;
                break;
            }
        }
        if(!isChange){
            // Unmatched advice goes to the top of the list, position 0, unlike DocAdviceAdapter,
            // which appends it.
            mList.add(0,userAdvice);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes only the first item with a matching adviceId. If no item matches, the list is
     * unchanged but is still redrawn whenever it is non-empty.
     */
    public void deleteBean(AdviceResult userAdvice){
        if(mList.size() != 0){
            for (int i = 0; i < mList.size(); i++) {
                AdviceResult bean = (AdviceResult) mList.get(i);
                if(("" + bean.getAdviceId()).equals("" + userAdvice.getAdviceId())){
                    mList.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A recycled row carries its ViewHolder as its tag, so findViewById only runs when a row
        // is first inflated.
        if(convertView == null){
            viewHolder = new ViewHolder();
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

        viewHolder.tem_name_tv.setText(((AdviceResult) mList.get(position)).getAdviceContent());
        // Listeners are set again on every bind, because a recycled row would otherwise keep the
        // position or item of the row it showed before.
        viewHolder.advice_delete_iv.setOnClickListener(new OnClick(position));
        viewHolder.advice_edit_iv.setOnClickListener(new OnClick((AdviceResult) mList.get(position)));

        // Only the last row swaps line_one_view for line_two_view. For example, with 3 items only
        // position 2 shows line_two_view.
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
        TextView tem_name_tv;//建议模板名
        ImageView advice_delete_iv;//删除
        ImageView advice_edit_iv;//编辑
        View line_one_view;
        View line_two_view;
    }

    @Override
    protected void onReachBottom() {

    }

    /**
     * One listener class serves both icons. The constructor that was used decides which field is
     * set, and onClick dispatches on the clicked view's id. An instance built from a position is
     * attached only to the delete icon, and one built from an item only to the edit icon.
     */
    class OnClick implements View.OnClickListener{
        private int index;
        private AdviceResult bean;
        public OnClick(int index){
            this.index = index;
        }
        public OnClick(AdviceResult bean){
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
                    ActivityUtile.startActivityCommon(EditAdviceActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }
    }
}
