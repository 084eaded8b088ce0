/*
 * Backs a list of doctor schedule entries, keeps them in ascending scheduleTime order, and shows
 * each one as a row under a date header for its day. Callers feed data through setData,
 * setNewData, addData, setDataChange or setDataLocality. All of these except setNewData run
 * listOrder, which sorts the passed list in place and returns it, so the adapter often holds the
 * caller's own list object. setDataChange and setDataLocality drop entries older than the fixed
 * cutoff time. setDataChange also drops entries later than the last shown entry or already present
 * by scheduleId. getView relies on the sorted order to hide the header when a row falls on the
 * same day as the row above.
 */
package com.pellevo.hospital.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocSchedule;
import com.pellevo.hospital.ui.utile.DateUtil;
import com.pellevo.hospital.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ScheduleAdapter extends BaseAdapter {
    private Context context;
    public List<DocSchedule> list = new ArrayList<>();
    /**
     * Captured once when the adapter is built, so the cutoff derived from it stays fixed for the
     * adapter's lifetime and does not move with the clock.
     */
    private Date date = new Date();//当前时间
    // Schedules older than one minute before now are dropped
    private long time = date.getTime() -  3 * 20 * 1000;

    public ScheduleAdapter(Context context){
        this.context = context;
    }

    /**
     * Replaces the rows with dataList, sorted in place. dataList must be non-null, and it is not
     * filtered by the cutoff.
     */
    public void setData(List<DocSchedule> dataList){
        list = listOrder(dataList);
        notifyDataSetChanged();
    }

    /**
     * Replaces the rows without sorting, so the caller must pass a list already in ascending time
     * order for the day headers to group correctly. A null list is ignored.
     */
    public void setNewData(List<DocSchedule> dataList){
        if(dataList!=null){
            list = dataList;
            notifyDataSetChanged();
        }
    }

    /**
     * Appends, then re-sorts the combined list. Entries with a duplicate scheduleId are kept.
     */
    public void addData(List<DocSchedule> dataList){
       list.addAll(dataList);
        list = listOrder(list);
        notifyDataSetChanged();
    }

    /**
     * Merges an update into the shown rows, and dataList itself is changed by the removals.
     * Example: the shown rows end at 10:00 and dataList holds 09:00 (new id), 09:30 (id already
     * shown) and 11:00. Only 09:00 survives, as long as it is not before the cutoff.
     */
    public void setDataChange(List<DocSchedule> dataList){
        // With no rows yet, the whole update is taken and sorted, with no cutoff or duplicate
        // checks.
        if (list.size() == 0){
            list = listOrder(dataList);
            notifyDataSetChanged();
            return;
        }
        // The last row is the latest one, because the list is kept sorted in ascending order.
        DocSchedule bean = list.get(list.size() - 1);
        // Walks backwards so that removing index i never shifts an index that is still to be
        // visited.
        for(int i=dataList.size() - 1; i >= 0; i--){
            DocSchedule benTemp = dataList.get(i);
            if(benTemp.getScheduleTime().getTime() > bean.getScheduleTime().getTime()){
                dataList.remove(i);
            }else if(benTemp.getScheduleTime().getTime() < time){
                dataList.remove(i);
            }

        }
        // Drops entries whose scheduleId already appears in the shown rows. break stops the inner
        // loop at the first match, since the entry is already gone.
        for(int i=dataList.size() - 1; i >= 0; i--){
            DocSchedule dateBean = dataList.get(i);
            for(int j=0; j < list.size(); j++){
                DocSchedule listBean = list.get(j);
                if(dateBean.getScheduleId().equals(listBean.getScheduleId())){
                    dataList.remove(i);
                    break;
                }
            }
        }
        if(dataList.size() > 0){
            list.addAll(dataList);
            // The return value is not needed, because the sort happens in place on list.
            listOrder(list);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes entries before the cutoff from dataList. If none remain, the current rows stay as
     * they were.
     */
    public void setDataLocality(List<DocSchedule> dataList) {
        for(int i=dataList.size() - 1; i >= 0; i--){
            DocSchedule bean = dataList.get(i);
            if(bean.getScheduleTime().getTime() < time){
                dataList.remove(i);
            }
        }
        if (dataList.size() != 0){
            list = listOrder(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Bubble sort by scheduleTime, ascending, O(n²), done in place on listTemp. Only strictly
     * later items are swapped, so entries with equal times keep their order. Example: times
     * [3,1,2] become [1,3,2] and then [1,2,3] within the first pass.
     */
    public  List<DocSchedule> listOrder(List<DocSchedule> listTemp){
        if(listTemp.size() != 0 ){
            for (int i = 0; i < listTemp.size()-1; i++) {
                for (int j = 0; j < listTemp.size()-1-i; j++) {
                    if(listTemp.get(j).getScheduleTime().getTime() > listTemp.get(j+1).getScheduleTime().getTime()){
                        DocSchedule temp1 = listTemp.get(j);
                        DocSchedule temp2 = listTemp.get(j+1);
                        // The swap is done by remove and then add at the same index, which leaves
                        // temp2 at j and temp1 at j+1.
                        listTemp.remove(j);
                        listTemp.add(j,temp2);
                        listTemp.remove(j+1);
                        listTemp.add(j+1,temp1);
                    }
                }
            }
        }
        return listTemp;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.schedule_item_change, null);
            holder.title = convertView.findViewById(R.id.item_title_ll);
            holder.line = convertView.findViewById(R.id.line);
            holder.titleTime = (TextView) convertView
                    .findViewById(R.id.item_title_time_tv);
            holder.hend = (RoundImageView) convertView
                    .findViewById(R.id.item_head_iv);
            holder.name = (TextView) convertView.findViewById(R.id.item_name_tv);
            holder.msg = (TextView) convertView.findViewById(R.id.item_msg_tv);
            holder.time = (TextView) convertView.findViewById(R.id.item_time_tv);
            holder.group = (ImageView) convertView.findViewById(R.id.item_group_iv);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        DocSchedule bean = list.get(position);
        holder.name.setText(bean.getPatName());
        holder.msg.setText(bean.getSchContent());
        // The group icon shows only when the content equals the literal 预约诊疗. getSchContent must
        // return non-null.
        if(bean.getSchContent().equals("预约诊疗")){
            holder.group.setVisibility(View.VISIBLE);
        }else {
            holder.group.setVisibility(View.GONE);
        }
        Date time = bean.getScheduleTime();
        holder.time.setText(DateUtil.getTimeHM(time));
        String titleTime = DateUtil.getTimeYMDStr(time);
        holder.titleTime.setText(titleTime);
        String upTime = "";
        if(position > 0){
            upTime = DateUtil.getTimeYMDStr(list.get(position-1).getScheduleTime());
        }
        convertView.measure(0, 0);
        holder.title.measure(0, 0);
        // The day header is hidden when this row's formatted date equals the previous row's. For
        // example, two schedules on the same day show a single header, above the first of them.
        boolean b = titleTime.equals(upTime);
        if (b){
            holder.title.setVisibility(View.GONE);
        }else{
            holder.title.setVisibility(View.VISIBLE);
        }
        // The separator is GONE on the first row and on rows without a header. Above each later
        // day header it is INVISIBLE, so it still takes up space.
        if (b || position <= 0){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.INVISIBLE);
        }
        BitmapMgr.loadingCircleImage(context,bean.getPatFaceUrl(), R.drawable.default_head_pat_man,holder.hend);
        return convertView;
    }

    /**
     * Caches the row's child views in the convertView tag so that recycled rows skip findViewById.
     */
    class Holder {
        public RoundImageView hend;
        public ImageView group;
        public TextView name;
        public TextView time;
        public TextView titleTime;
        public TextView msg;
        public View title;
        public View line;
    }

}
