/*
 * Adapter for a list of HosAddres requests, built on AdapterBase, which supplies mList. Each row
 * shows the patient avatar and name, a status tag styled by pStatus, the date, the weekday with
 * the time of day, and a price line when plusType is "2". Tapping a row opens one of three detail
 * activities, chosen by the same pStatus value, and passes the HosAddres under the "HosAddres"
 * key. onReachBottom is empty, so the list loads no further pages here.
 */
package com.pellevo.hospital.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.HosAddres;
import com.pellevo.hospital.ui.activity.addnum.AddNumAgreeActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumDisagreeActivity;
import com.pellevo.hospital.ui.activity.addnum.AddNumUntreatedActivity;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DateUtil;

public class AddNumAdapter extends AdapterBase<HosAddres> {
    private Context context;

    public AddNumAdapter(Context context) {
        this.context = context;
    }

    /**
     * View.setBackground needs API 16, hence NewApi, while setBackgroundDrawable, getColor and
     * getDrawable are deprecated.
     */
    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    @Override
    protected View getExView(final int position, View convertView,
                             ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.addnum_listview_item, parent, false);
            viewHolder.sickerIv = (ImageView) convertView
                    .findViewById(R.id.sicker_img);
            viewHolder.addnumTypeTv = (TextView) convertView
                    .findViewById(R.id.addnum_type);
            viewHolder.sickerNameTv = (TextView) convertView
                    .findViewById(R.id.sicker_name);
            viewHolder.dateTv = (TextView) convertView
                    .findViewById(R.id.message_date);
            viewHolder.timeTv = (TextView) convertView
                    .findViewById(R.id.message_time);
            viewHolder.addnum_layout = convertView
                    .findViewById(R.id.addnum_layout);
            viewHolder.plusPriceTv = (TextView) convertView
                    .findViewById(R.id.plusPrice_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // 处理状态

        HosAddres bean = mList.get(position);
        // pStatus "Y" shows the agreed tag, "N" the refused tag and any other value the pending
        // tag. pStatus must not be null, since equals is called on it.
        if (bean.getpStatus().equals("Y")) {
            viewHolder.addnumTypeTv.setTextColor(context.getResources()
                    .getColor(R.color.dark_green));
            viewHolder.addnumTypeTv.setBackgroundDrawable(context
                    .getResources().getDrawable(R.drawable.addnum_agree_btn));
            viewHolder.addnumTypeTv.setText("已同意");
        } else if (bean.getpStatus().equals("N")) {
            viewHolder.addnumTypeTv.setTextColor(context.getResources()
                    .getColor(R.color.light_black));
            viewHolder.addnumTypeTv
                    .setBackground(context.getResources().getDrawable(
                            R.drawable.addnum_disagree_btn));
            viewHolder.addnumTypeTv.setText("已拒绝");
        } else {
            viewHolder.addnumTypeTv.setTextColor(context.getResources()
                    .getColor(R.color.orange));
            viewHolder.addnumTypeTv.setBackgroundDrawable(context
                    .getResources().getDrawable(R.drawable.addnum_untreated_btn));
            viewHolder.addnumTypeTv.setText("待处理");
        }

        // A missing or empty patient name shows the unknown placeholder.
        if (!TextUtils.isEmpty(bean.getPatName())) {
            viewHolder.sickerNameTv.setText(mList.get(position).getPatName());
        } else {
            viewHolder.sickerNameTv.setText("未知");
        }

        // 日期类型
        String date = DateUtil.convertString(bean.getPlusTime());
        viewHolder.dateTv.setText(date);
        String week = "周一";
        // The formatted date is also the input to dayForWeek; if that throws, the row keeps the
        // Monday default instead of failing.
        try {
            week = DateUtil.dayForWeek(date);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 时间转换
        if (mList.get(position).getAmpm().equals("0")) {
            week += "上午";
        } else if (mList.get(position).getAmpm().equals("1")) {
            week += "下午";
        } else {
            week += "晚上";
        }
        viewHolder.timeTv.setText(week);
        // 下载头像

        BitmapMgr.loadingCircleImage(context, mList.get(position).getPatFaceUrl(),bean.getDefoutHead(),
                viewHolder.sickerIv);
        // Only plusType "2" shows the price line, as 特需门诊 plus the price plus 元. Other rows hide
        // it, since a recycled view may still show it.
        if (bean.getPlusType().equals("2")) {
            viewHolder.plusPriceTv.setVisibility(View.VISIBLE);
            viewHolder.plusPriceTv.setText("特需门诊" + bean.getPlusPrice() + "元");
        } else {
            viewHolder.plusPriceTv.setVisibility(View.GONE);
        }

        // A new listener is made on each bind, holding this position and reading mList only when
        // clicked.
        viewHolder.addnum_layout.setOnClickListener(new OnClick(position));
        return convertView;
    }

    class OnClick implements View.OnClickListener {
        int pos;

        public OnClick(int pos) {
            this.pos = pos;
        }

        @Override
        public void onClick(View v) {

            Bundle bundle = new Bundle();
            HosAddres hosAdd = mList.get(pos);
            bundle.putSerializable("HosAddres", hosAdd);
            // The same three-way split as the status tag, so the detail screen matches the label
            // the row showed.
            if (hosAdd.getpStatus().equals("Y")) {

                ActivityUtile.startActivityCommon(AddNumAgreeActivity.class,
                        bundle);

            } else if (hosAdd.getpStatus().equals("N")) {

                ActivityUtile.startActivityCommon(
                        AddNumDisagreeActivity.class, bundle);

            } else {

                ActivityUtile.startActivityCommon(
                        AddNumUntreatedActivity.class, bundle);
            }

        }

    }

    class ViewHolder {
        ImageView sickerIv;
        TextView addnumTypeTv, sickerNameTv, dateTv, timeTv, plusPriceTv;
        View addnum_layout;

    }

    /**
     * Left empty, so reaching the end of the list loads nothing more.
     */
    @Override
    protected void onReachBottom() {

    }

}
