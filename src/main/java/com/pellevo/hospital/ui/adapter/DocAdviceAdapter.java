/*
 * Shows AdviceResult items as rows of advice text, each with an optional checkbox, and keeps the
 * current selection in a map from adviceId to item. The constructor replaces that map with the
 * selectedCb map held on MainApplication, so selections made here are visible through that
 * application-level field. Tapping a row or its checkbox adds the item to the map or removes it.
 * Long-pressing the text copies it to the clipboard. changeBean and deleteBean keep the list in
 * step with edits, matching items by adviceId as strings.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.parameters.result.AdviceResult;
import com.pellevo.hospital.ui.MainApplication;
import com.pellevo.hospital.ui.utile.DensityUtil;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class DocAdviceAdapter extends AdapterBase<AdviceResult> {
    private Context context;
    /**
     * Holds the selected items keyed by adviceId. After getLocality runs, this is the same object
     * as MainApplication.selectedCb, and the HashMap created first is replaced.
     */
    private Map<String, AdviceResult> maps;
    /**
     * Any non-empty value shows the checkbox. Null or empty hides it on every row, since the value
     * is fixed for the whole adapter.
     */
    private String isShowCheckbox;

    public DocAdviceAdapter(Context context,String isShowCheckbox) {
        super();
        this.context = context;
        maps = new HashMap<String, AdviceResult>();
        this.isShowCheckbox=isShowCheckbox;
        // Must run after context is assigned, because it reaches the application through context.
        getLocality();
    }

    /**
     * 修改数据
     */
    public void changeBean(AdviceResult userAdvice) {
        // Content is copied onto the item with the matching adviceId; an unmatched item is
        // appended at the end of the list.
        boolean isChange = false;
        for (int i = 0; i < mList.size(); i++) {
            AdviceResult bean = (AdviceResult) mList.get(i);
            if (("" + bean.getAdviceId()).equals("" + userAdvice.getAdviceId())) {
                bean.setAdviceContent(userAdvice.getAdviceContent());
                isChange = true;
                break;
            }
        }
        if (!isChange) {
            mList.add(userAdvice);
        }
        notifyDataSetChanged();
    }

    /**
     * 删除数据
     */
    public void deleteBean(AdviceResult userAdvice) {
        // Removes only the first item whose adviceId matches, compared as strings. An empty list
        // skips the redraw.
        if (mList.size() != 0) {
            for (int i = 0; i < mList.size(); i++) {
                AdviceResult bean = (AdviceResult) mList.get(i);
                if (("" + bean.getAdviceId()).equals("" + userAdvice.getAdviceId())) {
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
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.doc_advice_list_item, parent,false);
            viewHolder.advice_content_tv = (TextView) convertView.findViewById(R.id.advice_content_tv);
            viewHolder.is_selected_cb = (CheckBox) convertView.findViewById(R.id.advice_check_cb);
            viewHolder.divider_view=convertView.findViewById(R.id.item_divider_view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The checkbox is only ever set to GONE here. Because isShowCheckbox never changes after
        // construction, every row gets the same visibility.
        if(TextUtils.isEmpty(isShowCheckbox)){
            //如果isShowCheckbox为空,则隐藏checkbox
            viewHolder.is_selected_cb.setVisibility(View.GONE);
        }


        viewHolder.advice_content_tv.setText((mList.get(position)).getAdviceContent());
        // A long press on the text copies it; see OnClick below.
        viewHolder.advice_content_tv.setOnLongClickListener(new OnClick(position));

        // 复用的item上旧的监听器不能因设置选中状态而被触发
        viewHolder.is_selected_cb.setOnCheckedChangeListener(null);
        // The checked state is read from the shared map rather than from the view, so a recycled
        // row shows the selection of the item it now displays.
        if (maps.get(mList.get(position).getAdviceId()) != null) {
            viewHolder.is_selected_cb.setChecked(true);
        } else {
            viewHolder.is_selected_cb.setChecked(false);
        }
        // The new listener is attached only after setChecked, so restoring the state above does
        // not write back into the map.
        viewHolder.is_selected_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    maps.put(mList.get(position).getAdviceId(), mList.get(position));
                } else {
                    maps.remove(mList.get(position).getAdviceId());
                }
            }
        });

        final ViewHolder holder=viewHolder;
        // Clicking anywhere on the row toggles the checkbox. setChecked already fires the checkbox
        // listener, and the put or remove below repeats the same change, leaving the map as that
        // listener set it.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = holder.is_selected_cb.isChecked();
                holder.is_selected_cb.setChecked(!checked);
                if (holder.is_selected_cb.isChecked()) {
                    maps.put(mList.get(position).getAdviceId(), mList.get(position));
                } else {
                    maps.remove(mList.get(position).getAdviceId());
                }
            }
        });

        // Every divider is 0.5dp high with a 10dp top margin. Width -2 is WRAP_CONTENT, and the -1
        // (MATCH_PARENT) height is overwritten. The last row's divider has no side margins.
        if(position==mList.size()-1){
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -1);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.BELOW,R.id.advice_content_tv);
            lp.height = DensityUtil.dip2px(context,0.5);
            lp.setMargins(0,DensityUtil.dip2px(context,10),0,0);
            viewHolder.divider_view.setLayoutParams(lp);
        }else{
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-2, -1);
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp.addRule(RelativeLayout.BELOW,R.id.advice_content_tv);
            lp.height = DensityUtil.dip2px(context,0.5);
            // Relies on the visibility set earlier in this bind: with the checkbox hidden the left
            // inset is 10dp, and with it shown the left inset is 40dp. The right inset is 10dp in
            // both cases.
            if (viewHolder.is_selected_cb.getVisibility() == View.GONE) {
                lp.setMargins(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), 0);
            } else {
                lp.setMargins(DensityUtil.dip2px(context, 40), DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10), 0);
            }
            viewHolder.divider_view.setLayoutParams(lp);
        }

        return convertView;
    }

    class ViewHolder {
        TextView advice_content_tv;// 建议模板内容
        CheckBox is_selected_cb;// 判断是否是选择
        View divider_view;
    }

    @Override
    protected void onReachBottom() {

    }

    /**
     * Rebinds maps to the application's selectedCb. Because the method is public, calling it again
     * picks up whatever selectedCb holds at that time.
     */
    public void getLocality() {
        MainApplication application = (MainApplication) context
                .getApplicationContext();
        maps = application.selectedCb;

    }

    /**
     * Handles long presses on the advice text by copying the row's content to the system
     * clipboard.
     */
    class OnClick implements View.OnLongClickListener {
        private int index;

        public OnClick(int index) {
            this.index = index;
        }

        @Override
        public boolean onLongClick(View view) {
            switch (view.getId()) {
                case R.id.advice_content_tv:
                    AdviceResult advice = mList.get(index);
                    // Content is trimmed first, so whitespace-only advice is not copied and shows
                    // no toast.
                    String msg = advice.getAdviceContent().trim();
                    if(!TextUtils.isEmpty(msg)){
                        ClipboardManager cmb = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(msg);
                        ToastUtils.showToast("已经复制到剪贴板");
                    }

                    break;
                default:
                    break;
            }
            // Returning false reports the long press as not handled by this listener.
            return false;
        }
    }
}
