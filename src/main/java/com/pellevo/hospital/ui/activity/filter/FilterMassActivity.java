/*
 * Same filter form as FilterActivity, but confirming searches for patients and passes them to a
 * mass message instead of storing the filter. Each picker launch adds a "mass" extra, which
 * FilterOrderByActivity uses to send its result to this class; results arrive in onNewIntent and
 * fill labels and ids on bean. On confirm the labels are mapped into bean, patientListDataManager
 * sends it while a waiting dialog shows, and onBack either toasts or calls
 * ActivityUtile.MassMessage with the patients found.
 */
package com.pellevo.hospital.ui.activity.filter;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.hztywl.ddysys.R;

import com.pellevo.hospital.net.manage.PatientListDataManager;
import com.pellevo.hospital.net.parameters.request.ResetPatientListBean;
import com.pellevo.hospital.net.parameters.result.DocPatientVo;
import com.pellevo.hospital.net.source.relation.PatientListData;
import com.pellevo.hospital.ui.action.ActionBarCommonrTitle;
import com.pellevo.hospital.ui.dialog.view.DialogUtils;
import com.pellevo.hospital.ui.utile.ActivityUtile;
import com.pellevo.hospital.ui.utile.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:高级筛选管理对话框
 */
@Deprecated
public class FilterMassActivity extends ActionBarCommonrTitle {

    private RelativeLayout sex_layout;
    private TextView sex_tv;
    private TextView old_tv;
    private RelativeLayout old_layout;
    private RelativeLayout area_layout;
    private TextView area_tv;
    private RelativeLayout group_layout;
    private TextView group_tv;
    private RelativeLayout order_by_layout;
    private TextView order_by_tv;
    private RelativeLayout address_layout;
    private TextView address_tv;
    private RatingBar complianceRb;
    private PatientListDataManager patientListDataManager;
    private Dialog dialog;
    /**
     * bean collects ids over several picker rounds; sex, age and compliance are filled in only on
     * confirm.
     */
    private ResetPatientListBean bean = new ResetPatientListBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_mass);
        setActionTtitle(R.string.filter_text);
        showRightvBtn(R.string.sure_add_patient);
        showBack();
        initView();
        // Hospital, did and docId come from the logged-in user; did and docId are turned into
        // strings by concatenation.
        bean.setHosId(mainApplication.getUser_2().getHosId());
        bean.setDid(mainApplication.getUser_2().getDid() + "");
        bean.setDocId(mainApplication.getUser_2().getDocId() + "");
        // The manager and dialog are created once here, so onBack can dismiss the dialog without a
        // null check.
        patientListDataManager = new PatientListDataManager(this);
        dialog = DialogUtils.createWaitingDialog(this, R.string.search_patient_dialog_text);
    }

    private void initView() {
        sex_layout = (RelativeLayout) findViewById(R.id.sex_layout);
        old_layout = (RelativeLayout) findViewById(R.id.old_layout);
        order_by_layout = (RelativeLayout) findViewById(R.id.order_by_layout);
        group_layout = (RelativeLayout) findViewById(R.id.group_layout);
        area_layout = (RelativeLayout) findViewById(R.id.area_layout);
        address_layout = (RelativeLayout) findViewById(R.id.address_layout);

        sex_tv = (TextView) findViewById(R.id.sex_tv);
        old_tv = (TextView) findViewById(R.id.old_tv);
        order_by_tv = (TextView) findViewById(R.id.order_by_tv);
        group_tv = (TextView) findViewById(R.id.group_tv);
        area_tv = (TextView) findViewById(R.id.area_tv);
        address_tv = (TextView) findViewById(R.id.address_tv);
        complianceRb = (RatingBar) findViewById(R.id.compliance_rb);

        sex_layout.setOnClickListener(this);
        old_layout.setOnClickListener(this);
        order_by_layout.setOnClickListener(this);
        group_layout.setOnClickListener(this);
        area_layout.setOnClickListener(this);
        address_layout.setOnClickListener(this);

    }

    /**
     * "全部" shows the text and hides the stars; any other value must parse as an int and sets both
     * star count and rating, so "5" gives five filled stars out of five.
     */
    private void setRating(String result) {
        if (result.equals("全部")) {
            complianceRb.setVisibility(View.GONE);
            order_by_tv.setVisibility(View.VISIBLE);
            order_by_tv.setText(result);
        } else {
            int num = Integer.parseInt(result);
            complianceRb.setVisibility(View.VISIBLE);
            order_by_tv.setVisibility(View.GONE);
            complianceRb.setNumStars(num);
            complianceRb.setRating(num);
        }
    }

    @Override
    protected void OnItemClick(int id) {
        Bundle bundle = new Bundle();
        switch (id) {
            case R.id.bar_btn_tv:
                String sex = sex_tv.getText().toString();
                String old = old_tv.getText().toString();
                if (!sex.equals("全部")) {
                    bean.setHzxbs(sex);
                } else {
                    bean.setHzxbs(null);
                }
                if (!old.equals("全部")) {
                    bean.setAgeGroups(old);
                } else {
                    bean.setAgeGroups(null);
                }
                // A hidden order_by_tv means a level is chosen, so the rating truncated to int is
                // sent, for example 3.0 becomes "3"; otherwise compliance is cleared.
                if (order_by_tv.getVisibility() == View.GONE) {
                    int num = (int) complianceRb.getRating();
                    bean.setCompliances(num + "");
                } else {
                    bean.setCompliances(null);
                }

                // The same bean is sent each time, so groupId, cityAreaId, villageId and builds
                // keep their last picker values until overwritten.
                patientListDataManager.setData(bean);
                patientListDataManager.doRequest();
                // The dialog shows after the request is issued; onBack dismisses it for every
                // code.
                dialog.show();

                break;
            case R.id.sex_layout:
                bundle.putString("key", "sex");
                // A non-empty "mass" makes FilterOrderByActivity return its result to this class
                // rather than to FilterActivity.
                bundle.putString("mass", "mass");
                bundle.putString("history", sex_tv.getText().toString());
                ActivityUtile.startActivityCommon(FilterSexOldActivity.class, bundle);
                break;
            case R.id.old_layout:
                bundle.putString("key", "old");
                bundle.putString("mass", "mass");
                bundle.putString("history", old_tv.getText().toString());
                ActivityUtile.startActivityCommon(FilterSexOldActivity.class, bundle);
                break;
            case R.id.order_by_layout:
                bundle.putString("mass", "mass");
                if (order_by_tv.getVisibility() == View.VISIBLE) {
                    bundle.putString("history", order_by_tv.getText().toString());
                } else {
                    // With stars showing, history is the whole-number rating, for example "4".
                    int num = (int) complianceRb.getRating();
                    bundle.putString("history", num + "");
                }
                ActivityUtile.startActivityCommon(FilterOrderByActivity.class, bundle);
                break;
            case R.id.group_layout:
                bundle.putString("mass", "mass");
                bundle.putString("history", group_tv.getText().toString());
                ActivityUtile.startActivityCommon(PatientGroupingDialogActiivty.class, bundle);
                break;
            // Unlike FilterActivity, the area pickers here get a bundle, carrying only "mass".
            case R.id.area_layout:
                bundle.putString("mass", "mass");
                ActivityUtile.startActivityCommon(SelectAreaAllDialogActivity.class, bundle);
                break;
            case R.id.address_layout:
                bundle.putString("mass", "mass");
                ActivityUtile.startActivityCommon(SelectAreaDialogActivity.class, bundle);
                break;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String result = intent.getStringExtra("result");
            String type = intent.getStringExtra("type");
            // An intent with no type changes nothing, and unknown types are ignored.
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("sex")) {
                    sex_tv.setText(result);
                } else if (type.equals("old")) {
                    old_tv.setText(result);
                } else if (type.equals("orderby")) {
                    setRating(result);
                } else if (type.equals("group")) {
                    group_tv.setText(result);
                    // Group, area and address also store ids on bean; a missing extra makes the id
                    // null.
                    bean.setGroupId(intent.getStringExtra("groupId"));
                } else if (type.equals("area")) {
                    area_tv.setText(result);
                    bean.setCityAreaId(intent.getStringExtra("cityId"));
                } else if (type.equals("address")) {
                    address_tv.setText(result);
                    bean.setVillageId(intent.getStringExtra("villageId"));
                    bean.setBuilds(intent.getStringExtra("build"));
                }
            }
        }
    }

    @Override
    public void onBack(int what, int arg1, int arg2, Object obj) {
        Bundle bundle = new Bundle();
        // Dismissed before the switch, so it closes for every code, listed or not.
        dialog.dismiss();
        switch (what) {
            // Code 100 carries a PatientListData; an empty list gives a toast and returns without
            // starting the mass message.
            case 100:
                List<DocPatientVo> beans = ((PatientListData) obj).docPatientVoList;
                if (beans.size() == 0) {
                    ToastUtils.showToast(R.string.search_patient_toast);
                    return;
                }
                // The cast requires docPatientVoList to be an ArrayList, otherwise it throws
                // ClassCastException. The patients found get the mass message.
                ActivityUtile.MassMessage((ArrayList<DocPatientVo>) beans, this);
                break;
            case 102:
                // Code 102 shows the message from the returned PatientListData.
                ToastUtils.showToast(((PatientListData) obj).msg);
                break;
            case 110:
                // Code 110 uses no result object, so a fixed reload tip is shown.
                ToastUtils.showToast(R.string.common_reload_tip);
                break;
        }
    }
}
