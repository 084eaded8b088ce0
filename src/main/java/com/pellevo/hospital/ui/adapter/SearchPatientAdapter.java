/*
 * Shows two sections in one list: search results from list first, then history records from
 * listRecord, with one position index running across both. getRecord tells which section a
 * position falls in. getView uses it to choose between the patient row and the record row, and to
 * decide which label, delete button and divider to show. Clicks go through OnClick: a patient row
 * opens its details, while a record row and the delete button report to the AdapterInterface set
 * by setInterface. The delete button also clears listRecord and the saved record data.
 */
package com.pellevo.hospital.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.common.piicmgr.BitmapMgr;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.utile.DataSave;
import com.pellevo.hospital.ui.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchPatientAdapter extends BaseAdapter {

    /**
     * The search results. The field is public so callers can read it, and setData replaces it by
     * reference.
     */
    public List<DocPatientVo> list = new ArrayList<>();
    /**
     * The history records, shown after the results.
     */
    public List<DocPatientVo> listRecord = new ArrayList<>();
    private Activity activity;
    /**
     * Must be set before any record or delete click, because those clicks call it with no null
     * check.
     */
    private AdapterInterface adapterInterface;

    public SearchPatientAdapter(Activity activity){
        this.activity = activity;
    }

    public void setInterface(AdapterInterface i){
        adapterInterface = i;
    }


    /**
     * A null list is ignored, and the current results are kept.
     */
    public void setData(List<DocPatientVo> list){
        if(list==null){
            return;
        }
        this.list = list;
        notifyDataSetChanged();
    }

    public void setDataRecord(List<DocPatientVo> list){
        if(list==null){
            return;
        }
        this.listRecord = list;
        notifyDataSetChanged();
    }

    /**
     * True when position falls past the results, that is, in the record section. Example: with 2
     * results, positions 2 and above are records.
     */
    public boolean getRecord(int position){
        return position >= list.size();
    }

    @Override
    public int getCount() {
        return list.size() + listRecord.size();
    }

    @Override
    public Object getItem(int position) {
        // Maps the combined position to its section. With 2 results, position 3 is listRecord
        // index 1.
        return position < list.size() ? list.get(position) : listRecord.get(position - list.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.search_patient_list_item, null, false);
            viewHolder.recordView = convertView.findViewById(R.id.record_rl);
            viewHolder.recordTv = convertView.findViewById(R.id.patient_record_tv);
            viewHolder.iconIv = convertView.findViewById(R.id.patient_item_head_iv);
            viewHolder.nameTv = convertView.findViewById(R.id.patient_item_name_tv);
            viewHolder.record = convertView.findViewById(R.id.patient_spell_type_tv);
            viewHolder.delRecord = convertView.findViewById(R.id.patient_del_tv);
            viewHolder.ageTv = convertView.findViewById(R.id.patient_item_age_tv);
            viewHolder.sexTv = convertView.findViewById(R.id.patient_item_sex_tv);
            viewHolder.lineIv = convertView.findViewById(R.id.patient_item_line_iv);
            viewHolder.lineIv2 = convertView.findViewById(R.id.patient_item_line2);
            viewHolder.lineIv3 = convertView.findViewById(R.id.patient_item_line3);
            viewHolder.patient = convertView.findViewById(R.id.patient_item_rl);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DocPatientVo listBean = (DocPatientVo) getItem(position);
        // Index of the last row overall. The delete button and lineIv3 appear only on this row,
        // and only when it is a record row.
        int lastPosition = list.size() + listRecord.size() - 1;
        // The record section label shows only on the first record row, which is position
        // list.size().
        if(getRecord(position) && position == list.size()){
            viewHolder.record.setVisibility(View.VISIBLE);
        }else{
            viewHolder.record.setVisibility(View.GONE);
        }
        if (getRecord(position) && position == lastPosition){
            viewHolder.delRecord.setVisibility(View.VISIBLE);
            viewHolder.delRecord.setOnClickListener(new OnClick());
        }else{
            viewHolder.delRecord.setVisibility(View.GONE);
        }
        // Divider choice: with 2 results and 3 records, row 0 shows lineIv, row 1 shows lineIv2,
        // rows 2 and 3 show none, and row 4 shows lineIv3. Every position falls into exactly one
        // of the four cases, and each case sets all three dividers, so recycled rows never keep a
        // stale divider.
        if (getRecord(position) && position == lastPosition){
            viewHolder.lineIv3.setVisibility(View.VISIBLE);
            viewHolder.lineIv2.setVisibility(View.GONE);
            viewHolder.lineIv.setVisibility(View.GONE);
        }
        if (getRecord(position) && position != lastPosition){
            viewHolder.lineIv3.setVisibility(View.GONE);
            viewHolder.lineIv.setVisibility(View.GONE);
            viewHolder.lineIv2.setVisibility(View.GONE);
        }
        if(!getRecord(position) && position == list.size() - 1){
            viewHolder.lineIv3.setVisibility(View.GONE);
            viewHolder.lineIv2.setVisibility(View.VISIBLE);
            viewHolder.lineIv.setVisibility(View.GONE);
        }
        if(!getRecord(position) && position < list.size() - 1){
            viewHolder.lineIv.setVisibility(View.VISIBLE);
            viewHolder.lineIv2.setVisibility(View.GONE);
            viewHolder.lineIv3.setVisibility(View.GONE);
        }
        // recordTv is filled on every row, but it is visible only on record rows, where getItem
        // returned a listRecord entry.
        viewHolder.recordTv.setText(listBean.getRemarkName());
        // The index passed is the combined position, so for a record it is list.size() plus the
        // record's listRecord index.
        viewHolder.recordTv.setOnClickListener(new OnClick(position));
        if(getRecord(position)){
            viewHolder.recordView.setVisibility(View.VISIBLE);
            viewHolder.patient.setVisibility(View.GONE);
        }else{
            viewHolder.recordView.setVisibility(View.GONE);
            viewHolder.patient.setVisibility(View.VISIBLE);
            BitmapMgr.loadingCircleImage(activity, listBean.getFaceUrl(), listBean.getDefoutHead(), viewHolder.iconIv);
            viewHolder.nameTv.setText(listBean.getRemarkName());
            setAge(viewHolder, listBean);
            // A patient click falls to the default branch of OnClick, which uses index to look up
            // list.
            viewHolder.patient.setOnClickListener(new OnClick(position));
            DLog.e("listposition",listBean.getRemarkName()+" "+position);
        }
        return convertView;
    }

    /**
     * Holds the row's child views in the convertView tag. A single layout carries both the patient
     * row and the record row.
     */
    class ViewHolder{
        public TextView recordTv;
        public RoundImageView iconIv;
        public TextView ageTv;
        public TextView sexTv;
        public TextView nameTv;
        public TextView record;
        public TextView delRecord;
        public View lineIv;
        public View lineIv2;
        public View lineIv3;
        public View recordView;
        public View patient;
    }

    /**
     * Dispatches on the clicked view's id. The no-argument constructor leaves index at 0 and is
     * used for the delete button, which never reads it.
     */
    class OnClick implements View.OnClickListener{
        private int index;
        public OnClick(){

        }
        public OnClick(int i){
            index = i;
        }
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.patient_del_tv:
                    // Clearing goes through setDataRecord so the list refreshes. The saved records
                    // under DataSave.RECORD are then overwritten with null, and -1 is reported to
                    // the interface to signal the clear.
                    setDataRecord(new ArrayList<DocPatientVo>());
                    DataSave.saveObjToData(null, DataSave.RECORD);
                    adapterInterface.OnClick(-1);
                    break;
                case R.id.patient_record_tv:
                    adapterInterface.OnClick(index);
                    break;
                default:
                    // Any other id, which here is the patient row, opens the details of the result
                    // at index.
                    ActivityUtile.patientDetails(list.get(index), activity);
                    break;
            }
        }
    }

    /**
     * The age text comes from the patient_name string resource with the age as its argument, or is
     * left empty when the age is null.
     */
    private void setAge(ViewHolder viewHolder, DocPatientVo beanTemp){
        String age = "";
        if (beanTemp.getPatAge() != null) {
            age = activity.getString(R.string.patient_name, beanTemp.getPatAge());
        }
        viewHolder.ageTv.setText(age);
        // getYhxb() may be null. Any value other than "女" is shown as "男".
        if("女".equals(beanTemp.getYhxb())){
            viewHolder.sexTv.setText("女");
        }else{
            viewHolder.sexTv.setText("男");
        }
    }
}
