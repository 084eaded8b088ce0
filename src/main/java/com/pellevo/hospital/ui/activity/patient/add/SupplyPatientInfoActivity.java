/*
 * Collects remarks, a compliance rating and an optional group for a patient, then submits them and
 * saves the server's reply into the local patient table. The patient data arrives as a serialized
 * AddPatBean. Groups come from the GroupManagerData cache or, when it is empty, from a server
 * request. They are shown in a single-select tag layout that ends with a "+" tag, which opens the
 * add-group dialog. Every network result returns through onBack keyed by an integer code, and
 * onConfirm receives new group names from the dialog. initData must run before findView, because
 * findView may call groupManager.
 */
package com.pellevo.hospital.ui.activity.patient.add;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.db.creation.patient.GroupManagerData;
import com.pellevo.hospital.db.creation.patient.PatientListDao;
import com.pellevo.hospital.net.manage.AddPatientDataManager;
import com.pellevo.hospital.net.manage.GroupManager;
import com.pellevo.hospital.net.parameters.request.AddPatBean;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.parameters.result.GroupBean;
import com.pellevo.hospital.net.parameters.result.LoingUserBean;
import com.pellevo.hospital.net.source.account.AddPatientData;
import com.pellevo.hospital.net.source.group.GroupData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.activity.MainActivity;
import com.pellevo.hospital.ui.dialog.manager.GroupingDialogManager;
import com.pellevo.hospital.ui.dialog.view.DialogInterface;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;
import com.pellevo.hospital.ui.view.taglayout.FlowLayout;
import com.pellevo.hospital.ui.view.taglayout.TagAdapter;
import com.pellevo.hospital.ui.view.taglayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 填写患者管理资料
 */
public class SupplyPatientInfoActivity extends ActionBarCommonrTitle implements View.OnClickListener, DialogInterface {

    private Dialog dialogLoding;

    private TagFlowLayout tagFlowLayout;
    private RatingBar order_by_ratingbar;
    private TagItemAdapter tagItemAdapter;
    private EditText patient_remarks_et;

    private LoingUserBean user;
    private GroupBean groupBean;
    private GroupManager groupManager;
    private AddPatientDataManager addPatientManager;

    private AddPatBean bean;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The wait indicator goes up before anything loads. It comes down only once a group list
        // is available, either in findView from the cache or in onBack case 11.
        showWait(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_supply_patient_info);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Without the bean there is nothing to submit, so the screen closes instead of showing an
        // empty form.
        bean = (AddPatBean) intent.getSerializableExtra("AddPatBean");
        if (bean == null) {
            finish();
            return;
        }
        initData();
        initTitleView();
        findView();
        // Passes this activity as the dialog callback, so names typed in the add-group dialog
        // reach onConfirm.
        GroupingDialogManager.getInstance().dialogInit(this, this);
    }

    private void findView() {
        patient_remarks_et = (EditText) findViewById(R.id.patient_remarks_et);
        order_by_ratingbar = (RatingBar) findViewById(R.id.order_by_ratingbar);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.people_group_fl);
        // The last tag is the "+" placeholder appended by setAddNewGroup, hence the ignore-last
        // flag. With a maximum of one selection, the chosen group is a single value.
        tagFlowLayout.setIgnoreLast(true);
        tagFlowLayout.setMaxSelectCount(1);

        // 加载患者分组
        List<GroupBean> list = GroupManagerData.getInstance().getGroupList();
        // An empty cache triggers a fetch whose result arrives in onBack case 11, which fills the
        // cache and builds the adapter there.
        if (list.size() != 0) {
            tagItemAdapter = new TagItemAdapter(setAddNewGroup(list));
            tagFlowLayout.setAdapter(tagItemAdapter);
            showWait(false);
        } else {
            //    获取分组
            groupManager.setData_See("" + user.getDid(), "" + user.getDocId(),
                    user.getHosId());
        }
        tagFlowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> posSet) {
                // With at most one selection the set holds at most one position, so the loop
                // leaves groupBean on that tag. An empty set leaves the previous choice in place.
                Iterator<Integer> iter = posSet.iterator();
                while (iter.hasNext()) {
                    int pos = iter.next();
                    GroupBean bean1 = (GroupBean) tagItemAdapter.getItem(pos);
                    groupBean = bean1;
                }
            }
        });
    }

    private void initData() {
        dialogLoding = DialogUtils.createWaitingDialog(this);
        // user supplies the ids sent with both the group-list and the group-create requests.
        user = mainApplication.getUser_2();

        groupManager = new GroupManager(this);
        addPatientManager = new AddPatientDataManager(this);
    }

    private void initTitleView() {
        showBack();

        setActionTtitle(R.string.add_patient_phone_title);
        showRightvBtn(R.string.my_advice_save);
    }

    @Override
    protected void OnItemClick(int resId) {
        switch (resId) {
            case R.id.bar_btn_tv:
                //同步资料
                String remarks = patient_remarks_et.getText().toString();
                Float compliance = order_by_ratingbar.getRating();
                // An untouched rating bar reads 0, which is replaced by a default of 3. Fractional
                // ratings are truncated by intValue, so 3.5 is sent as 3.
                if (compliance == 0) {
                    compliance = 3F;
                }
                // Without a selected group, the bean keeps whatever groupId it arrived with.
                if (groupBean != null) {
                    bean.setGroupId(groupBean.getGroupId() + "");
                }
                bean.setRemarks(remarks);
                bean.setCompliance(compliance.intValue());
                addPatientManager.setData(bean);
                addPatientManager.doRequest();
                dialogLoding.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBack(int when, int arg1, int arg2, Object obj) {
        // Dismissed first for every code, including codes not handled below.
        dialogLoding.dismiss();
        switch (when) {
            //群组
            case 5:
                // Only the first group in the reply is added to the cache. The adapter is then
                // rebuilt from the whole cache, so the new tag appears just before "+".
                GroupData dataListNew = (GroupData) obj;
                List<GroupBean> temp = dataListNew.data;
                GroupManagerData.getInstance().addGroup(temp.get(0));
                ToastUtils.showToast(R.string.grouping_add_item_complete);

                List<GroupBean> list = GroupManagerData.getInstance().getGroupList();
                tagItemAdapter = new TagItemAdapter(setAddNewGroup(list));
                tagFlowLayout.setAdapter(tagItemAdapter);
                break;
            case 6:
            case 8:
            case 12:
                // A failure may come with or without a reply object; without one, the generic
                // reload hint is shown.
                if (obj != null) {
                    GroupData datafailed = (GroupData) obj;
                    ToastUtils.showToast(datafailed.msg);
                } else {
                    ToastUtils.showToast(R.string.common_reload_tip);
                }
                break;
            case 11:
                GroupData dataList = (GroupData) obj;
                // Storing the fetched list in the shared cache lets later visits take the cached
                // branch in findView and skip the request.
                GroupManagerData.getInstance().setGroupList(dataList.data);

                tagItemAdapter = new TagItemAdapter(setAddNewGroup(dataList.data));
                tagFlowLayout.setAdapter(tagItemAdapter);
                showWait(false);
                break;
            case 100:
                AddPatientData data = (AddPatientData) obj;
                DocPatientVo patbean = data.data;
                // A non-null patId means the patient already exists locally, so the stored record
                // is updated. Otherwise the returned patient is inserted as a one-element list.
                if (bean.getPatId() != null) {
                    PatientListDao.updataPatient(patbean);
                } else {
                    List<DocPatientVo> patientList = new ArrayList<DocPatientVo>();
                    patientList.add(patbean);
                    PatientListDao.addPatientList(patientList, false);
                }
                ToastUtils.showToast(R.string.essay_add_title_success);
                ActivityUtile.closeActivity(this, MainActivity.class);
                break;
            case 102: // 添加患者信息失败
                AddPatientData addatafailed = (AddPatientData) obj;
                ToastUtils.showToast(addatafailed.msg);
                break;
            case 110: // 网络请求超时或无网络连接
                ToastUtils.showToast(R.string.common_reload_tip);
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfirm(Object obj) {
        String name = (String) obj;
        // The duplicate check covers every tag, including the "+" placeholder, so the name "  +  "
        // is rejected as well. On a duplicate the dialog stays open.
        for (int i = 0; i < tagItemAdapter.getCount(); i++) {
            GroupBean bean = tagItemAdapter.getItem(i);
            if (bean.getGroupName().equals(name)) {
                ToastUtils.showToast(R.string.grouping_dialog_et_repetition);
                return;
            }
        }
        // The dialog closes and the wait shows only after the name passes the check. The created
        // group comes back in onBack case 5.
        GroupingDialogManager.getInstance().dismiss();
        dialogLoding.show();
        groupManager.setData("" + user.getDid(), "" + user.getDocId(),
                user.getHosId(), name);
    }

    @Override
    public void onCancel(Object obj) {

    }

    /**
     * Renders each group as a text tag. Only the last position, the "+" placeholder, gets a click
     * handler that opens the add-group dialog.
     */
    class TagItemAdapter extends TagAdapter<GroupBean> {

        public TagItemAdapter(List<GroupBean> datas) {
            super(datas);
        }

        @Override
        public View getView(FlowLayout parent, final int position, final GroupBean s) {
            TextView tv = (TextView) LayoutInflater.from(SupplyPatientInfoActivity.this).inflate(R.layout.tag_tv, tagFlowLayout, false);
            tv.setText(s.getGroupName());
            // mTagDatas is the list given to the constructor, so size minus one is the placeholder
            // appended by setAddNewGroup.
            if (position == mTagDatas.size() - 1) {
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GroupingDialogManager.getInstance().addGrouping();
                    }
                });
            }
            return tv;
        }
    }

    /**
     * Copies the groups into a new list, tolerating null, and appends a GroupBean labelled "  +
     * ". For example, 4 groups yield 5 tags, with the placeholder at index 4.
     */
    private List<GroupBean> setAddNewGroup(List<GroupBean> list) {
        List<GroupBean> beans = new ArrayList<GroupBean>();
        if (list != null) {
            beans.addAll(list);
        }
        GroupBean add = new GroupBean();
        add.setGroupName("  +  ");
        beans.add(add);
        return beans;
    }


}
