/*
 * Edits an ordered list of schedule template entries. Each entry has content text and an interval
 * since the previous entry, stored as a number plus a unit type: M, W, or anything else for days.
 * Every bind inflates a fresh row, numbers the entry from its position, and pins the first entry's
 * range to 0, shown as 首次. Typing writes straight into the item, and the position of the focused
 * field is kept in index so focus returns after a redraw. Tapping an interval opens SetTimeDialog,
 * whose onConfirm result is parsed back into the item's range and type.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.DocScheduleModleContent;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.dialog.view.SetTimeDialog;

public class EditTempletAdapter extends AdapterBase<DocScheduleModleContent> implements DialogInterface{
    private Context context;
    /**
     * Points back to this adapter and is passed to the dialog, so onConfirm and onCancel are
     * called here.
     */
    private DialogInterface interfe;
    /**
     * The last dialog opened by OnItemClick. onConfirm dismisses it, so onConfirm expects a dialog
     * to have been shown this way.
     */
    private SetTimeDialog dialog;
    /**
     * Position of the edit field that most recently gained focus; -1 until one does.
     */
    private int index=-1;

    public EditTempletAdapter(Context context) {
        super();
        this.context = context;
        interfe=this;
    }

    @Override
    protected View getExView(final int position, View convertView, ViewGroup parent) {
                // Rows are never recycled; a row is inflated on every call, so text watchers added
                // below never pile up on a reused EditText.
                convertView = LayoutInflater.from(context).inflate(R.layout.edit_templet_listview_item, parent, false);
                final LinearLayout delete_lin=(LinearLayout) convertView.findViewById(R.id.delete_lin);//删除按钮
                final TextView tem_num_tv=(TextView) convertView.findViewById(R.id.tem_num_tv);//序号
                final TextView tem_long_for_lasttim_text_tv=(TextView) convertView.findViewById(R.id.tem_long_for_lasttime_text_tv);//第二行提示
                final TextView tem_long_for_lasttime_tv=(TextView) convertView.findViewById(R.id.tem_long_for_lasttime_tv);//第二行内容
                final EditText itemContextEt=(EditText) convertView.findViewById(R.id.tem_title_et);//配置内容

            final DocScheduleModleContent bean =mList.get(position);

            delete_lin.setVisibility(View.VISIBLE);
            tem_num_tv.setText(""+(position+1));
            // contentNo is written during binding, so an item's number is current only once its
            // row has been drawn. For example, after the second of three entries is deleted, the
            // old third becomes number 2 on the redraw.
            bean.setContentNo(position+1);
            itemContextEt.setText(bean.getModleContent());
            if(position==0){
                // The first entry has no predecessor, so its range is forced to 0 whatever a
                // dialog set earlier.
                mList.get(position).setModleRange(0);//自动填写0
                tem_long_for_lasttim_text_tv.setVisibility(View.INVISIBLE);
                tem_long_for_lasttime_tv.setText("首次");
                tem_long_for_lasttime_tv.setTextColor(context.getResources().getColor(R.color.dark_black));
            }else{
                tem_long_for_lasttim_text_tv.setVisibility(View.VISIBLE);
                String time=bean.getModleRange()+"";
                // getModleRangeType must be non-null here. For example, range 2 with type W
                // displays as 2周, and any type other than M or W displays as days.
                if(bean.getModleRangeType().equals("M")){//按月
                    time+=("月");
                }else if(bean.getModleRangeType().equals("W")){//按周
                    time+=("周");
                }else{//按天
                    time+=("天");
                }
                tem_long_for_lasttime_tv.setText(time);
                tem_long_for_lasttime_tv.setTextColor(context.getResources().getColor(R.color.blue));
            }

            delete_lin.setOnClickListener(new OnItemClick(position));//按钮点击事件
            tem_long_for_lasttime_tv.setOnClickListener(new OnItemClick(position));//按钮点击事件
            itemContextEt.addTextChangedListener(new TextWatcherEt(position));//编辑监听
            itemContextEt.setOnFocusChangeListener(new OnFocusChangeListenerEt(position));//焦点监听
            // Gives focus back to the row that had it before notifyDataSetChanged rebuilt the
            // views.
            if(index==position){
                itemContextEt.requestFocus();//获得焦点
                itemContextEt.setFocusable(true);
                itemContextEt.setFocusableInTouchMode(true);
                itemContextEt.requestFocus();
            }

        return convertView;
    }

    class ViewHolder{
        TextView tem_num_tv;//编号
        EditText tem_title;//内容
        LinearLayout delete_lin;//删除按钮
        TextView tem_long_for_lasttime_text_tv;//第二行提示
        TextView tem_long_for_lasttime_tv;//第二行内容
    }

    @Override
    protected void onReachBottom() {

    }

    /**
     * 监听焦点变化
     */
    class OnFocusChangeListenerEt implements View.OnFocusChangeListener{
        private int id;
        public OnFocusChangeListenerEt(int id){
            this.id=id;
        }
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only gaining focus is recorded; losing focus leaves index as it was.
            if(hasFocus){
                index=id;
            }
        }
    }

    /**
     * 编辑监听
     */
    class TextWatcherEt implements TextWatcher{
        private int id;
        public TextWatcherEt(int id){
            this.id=id;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change writes into the item at the position captured at bind time, so typed
            // text survives the row being rebuilt.
            mList.get(id).setModleContent(s.toString());//更新模板内容
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 监听点击事件
     */
    class OnItemClick implements View.OnClickListener{
        private int id;

        public OnItemClick(int id){
            this.id=id;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tem_long_for_lasttime_tv://第二行内容
                    // Position 0 is skipped because the first entry's range is fixed at 0. The
                    // dialog receives the position and the current value; for example, range 3
                    // with type W is passed as "3W".
                    if(id>0){//首项不可设置
                        dialog = DialogUtils.setTimeDialog(context, interfe, id,mList.get(id).getModleRange()+mList.get(id).getModleRangeType());
                        dialog.show();
                    }
                    break;
                case R.id.delete_lin://删除点击
                    // The redraw after removal rebinds every row, so the listeners get the shifted
                    // positions.
                    mList.remove(id);
                    notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onConfirm(Object obj) {
        // Expects obj shaped as amount, unit, slash, position. For example, "2周/3" splits into
        // "2周" and "3"; the last character 周 is the unit and the rest, 2, is the range, applied to
        // entry 3.
        String []detail=((String)obj).split("/");
        int pos=Integer.parseInt(detail[1]);
        String time=detail[0];
        int len=time.length();
        String type=time.substring(len-1,len);
        String long_time=time.replace(type,"");
        mList.get(pos).setModleRange(Integer.parseInt(long_time));
        String modleRangeType;
        // 日 becomes D, 周 becomes W, and any other unit becomes M.
        if(type.equals("日")){
            modleRangeType="D";
        }else if(type.equals("周")){
            modleRangeType="W";
        }else{
            modleRangeType="M";
        }
        mList.get(pos).setModleRangeType(modleRangeType);
        notifyDataSetChanged();

        // Dismissed after the list is redrawn with the new interval.
        dialog.dismiss();//设置后dissmiss
    }

    @Override
    public void onCancel(Object obj) {

    }
}
