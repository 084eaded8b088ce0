/*
 * Drives a collapsible grouped patient list from one flat list in which group header rows and
 * patient rows share a single row layout. setChildList sorts patients into per-group buckets by
 * group id. getItems hands back a group's bucket, which setItems inserts right after that group's
 * header and removeItems takes out again. getView shows either the patient half or the group half
 * of the layout, and while binding a header it records that header's position in groupIndexs. The
 * TagListListener methods then let the list view pick out header rows and expanded headers, and
 * map between group ids and row positions.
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
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.ui.utile.DLog;
import com.pellevo.hospital.ui.view.list.TagListListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 医患通 分组adapter
 *
 */
public class PatientGroupAdapter extends BaseAdapter implements TagListListener {

    private Context context;

    /**
     * One flat list of group header rows and patient rows. While a group is expanded, its patients
     * sit directly after its header. TYPE_PATIENT is a patient, TYPE_GROUP a collapsed group and
     * TYPE_GROUP_TOP an expanded group.
     */
    public List<DocPatientVo> patients = new ArrayList<>();
    /**
     * Patients are bucketed under String.valueOf(groupId). setChildList and getItems both use that
     * string form, so their lookups match.
     */
    private HashMap<String, List<DocPatientVo>> childList = new HashMap<>();
    /**
     * Maps a group id to its header's row position. Entries are written only when getView binds a
     * header, so each position is as current as that header's last bind.
     */
    private HashMap<Long, Integer> groupIndexs = new HashMap<>();

    public PatientGroupAdapter(Context c) {
        this.context = c;
    }

    public void setGroupData(List<DocPatientVo> patients) {
        this.patients = patients;
        notifyDataSetChanged();
    }

    /**
     * Returns the group's bucket, or a fresh empty list that is not stored in childList when the
     * group has none.
     */
    public List<DocPatientVo> getItems(GroupBean groupBean) {
        String groupId = String.valueOf(groupBean.getGroupId());
        List<DocPatientVo> childs = childList.get(groupId);
        if (childs == null) {
            childs = new ArrayList<DocPatientVo>();
        }
        return childs;
    }

    /**
     * Rows go directly after the header at insertIndex. With 5 rows and a header at 2, the items
     * start at index 3. A header at 4, the last row, falls to the append branch, which also puts
     * them at 5.
     */
    public void setItems(int insertIndex, List<DocPatientVo> items) {
        int size = patients.size();
        if (insertIndex < size - 1) {
            patients.addAll(insertIndex + 1, items);
        } else {
            patients.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Removes at the same index each time, because every removal shifts the next row down. With a
     * header at 2 and count 3, rows 3, 4 and 5 go. count must not exceed the number of rows after
     * the header.
     */
    public void removeItems(int insertIndex, int count) {
        int start = insertIndex + 1;
        for (int k = 0; k < count; k++) {
            patients.remove(start);
        }
        notifyDataSetChanged();
    }

    public DocPatientVo getItemBean(int position) {
        return patients.get(position);
    }

    /**
     * Null input keeps the old map. Otherwise a new map replaces it, so groups absent from the new
     * list lose their bucket.
     */
    public void setChildList(List<DocPatientVo> docPatientVos) {
        if (docPatientVos != null) {
            childList = new HashMap<String, List<DocPatientVo>>();
            for (int i = 0; i < docPatientVos.size(); i++) {
                DocPatientVo bean = docPatientVos.get(i);

                String id = String.valueOf(bean.getGroupId());

                List<DocPatientVo> tempList = childList.get(id);

                if (tempList == null) {
                    tempList = new ArrayList<DocPatientVo>();
                }

                tempList.add(bean);

                // put is needed for a bucket created above; for an existing bucket it stores the
                // same list again.
                childList.put(id, tempList);
            }
        }
    }

    @Override
    public int getCount() {
        return patients.size();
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
        Hodler hodler = null;
        if (convertView == null) {
            hodler = new Hodler();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_patient, null);

            View groupView = convertView.findViewById(R.id.item_patient_group);
            // 患者项
            View childView = convertView.findViewById(R.id.last_add_patient_list_item);

            hodler.childView = childView;
            hodler.headIv = (ImageView) childView.findViewById(R.id.patient_item_head_iv);
            hodler.nameTv = (TextView) childView.findViewById(R.id.patient_item_name_tv);
            hodler.tagTv = (TextView) childView.findViewById(R.id.patient_add_time_tv);
            hodler.ageTv = (TextView) childView.findViewById(R.id.patient_item_age_tv);
            hodler.sexTv = (TextView) childView.findViewById(R.id.patient_item_sex_tv);

            hodler.groupView = groupView;
            hodler.groupNameTv = (TextView) groupView.findViewById(R.id.group_name_tv);
            hodler.groupNumTv = (TextView) groupView.findViewById(R.id.group_num_tv);
            hodler.groupIndicator = (ImageView) groupView.findViewById(R.id.group_indicator_iv);

            convertView.setTag(hodler);
        } else {
            hodler = (Hodler) convertView.getTag();
        }

        DocPatientVo bean = patients.get(position);

        // One layout holds both halves, so hiding the unused half lets any recycled row serve as
        // either a patient or a header.
        if (bean.type == DocPatientVo.TYPE_PATIENT) {
            hodler.childView.setVisibility(View.VISIBLE);
            hodler.groupView.setVisibility(View.GONE);
            setDataPatient(hodler, bean);
        } else {
            hodler.groupView.setVisibility(View.VISIBLE);
            hodler.childView.setVisibility(View.GONE);
            setDataGroup(hodler, bean.type == DocPatientVo.TYPE_GROUP_TOP, bean.groupBean, position);
        }

        return convertView;
    }

    private void setDataPatient(Hodler childHodle, DocPatientVo bean) {
        childHodle.nameTv.setText(bean.getRemarkName());
        BitmapMgr.loadingCircleImage(context, bean.getFaceUrl(), bean.getDefoutHead(), childHodle.headIv);
        childHodle.sexTv.setText(bean.getYhxb());
        // Age text is set only when getPatAge is non-null, with "岁" appended to the number.
        Long age = bean.getPatAge();
        if (age != null) {
            childHodle.ageTv.setText(age + "岁");
        }
    }

    private void setDataGroup(Hodler groupHodle, boolean isExpanded, GroupBean bean, int index) {
        if (isExpanded) {
            groupHodle.groupIndicator.setImageResource(R.drawable.group_expand);
        } else {
            groupHodle.groupIndicator.setImageResource(R.drawable.group_collapse);
        }

        Long id = bean.getGroupId();

        // Recording the position here is what later lets getTagGroupIndex answer for this group.
        groupIndexs.put(id, index);

        DLog.e("==", "id：" + id + " s索引：" + index + " 名称：" + bean.getGroupName());

        groupHodle.groupNameTv.setText(bean.getGroupName());
        groupHodle.groupNumTv.setText(bean.getPatCount());
    }

    class Hodler {
        public View childView;

        public ImageView headIv;
        public TextView nameTv;
        public TextView tagTv;
        public TextView ageTv;
        public TextView sexTv;

        public View groupView;
        public TextView groupNameTv;
        public TextView groupNumTv;
        public ImageView groupIndicator;

    }

    @Override
    public boolean tagListener(int childIndex) {
        DocPatientVo child = patients.get(childIndex);

        // Both collapsed and expanded group rows count as tags.
        boolean isTag = child.type == DocPatientVo.TYPE_GROUP ? true : false;

        if (!isTag) {
            isTag = child.type == DocPatientVo.TYPE_GROUP_TOP ? true : false;
        }

        return isTag;
    }

    @Override
    public boolean tagTopListener(int childIndex) {
        DocPatientVo child = patients.get(childIndex);
        return child.type == DocPatientVo.TYPE_GROUP_TOP;
    }

    @Override
    public int getTagGroupIndex(int groupId) {
        // The cast makes the key box to Long; an int would box to Integer, which never equals the
        // Long keys. A group whose header has not yet been bound has no entry.
        Integer index = groupIndexs.get((long) groupId);

        return index;
    }

    @Override
    public int getTagGroupId(int index) {
        // Rows with a groupBean take the id from it; rows without one fall back to the row's own
        // getGroupId. The long is then narrowed to int to fit the listener's signature.
        DocPatientVo child = patients.get(index);

        GroupBean groupBean = child.groupBean;

        Long id = child.getGroupId();

        if (groupBean != null) {
            id = child.groupBean.getGroupId();
        }

        return (int) id.longValue();
    }

}
